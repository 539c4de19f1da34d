package app.util

import android.view.View

/** Binds a view's tap to a function; binding again replaces the earlier one. */
object ViewClickBinder {
    @JvmStatic
    fun bind(view: View, onClick: () -> Unit) {
        view.setOnClickListener { onClick() }
    }
}
