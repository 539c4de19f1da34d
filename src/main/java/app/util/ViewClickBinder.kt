package app.util

import android.view.View

/** Binds a view's tap to a function; binding again replaces the earlier one. */
object ViewClickBinder {
    @JvmStatic
    fun bind(view: View, onClick: () -> Unit) {
        view.setOnClickListener { onClick() }
    }

    /** Binds [view]'s tap to [onClickListener], replacing an earlier one. */
    @JvmStatic
    fun bindClick(view: View, onClickListener: View.OnClickListener) {
        view.setOnClickListener(onClickListener)
    }
}
