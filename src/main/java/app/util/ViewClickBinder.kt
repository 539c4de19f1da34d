package app.util

import android.view.View
import androidx.constraintlayout.widget.Group

/** Binds a view's tap to a function; binding again replaces the earlier one. */
object ViewClickBinder {
    @JvmStatic
    fun bind(view: View, onClick: () -> Unit) {
        view.setOnClickListener { onClick() }
    }

    /** Binds [view]'s tap to [onClickListener], replacing an earlier one; a Group's tap is that of each view it groups. */
    @JvmStatic
    fun bindClick(view: View, onClickListener: View.OnClickListener) {
        view.setOnClickListener(onClickListener)
        if (view is Group) view.referencedIds.forEach { (view.parent as View).findViewById<View>(it)?.setOnClickListener(onClickListener) }
    }
}
