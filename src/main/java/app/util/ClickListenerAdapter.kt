package app.util

import android.view.View

/**
 * Throttling happens in the base class, and the lambda is called only for clicks it lets through.
 */
class ClickListenerAdapter(private val listener: (View) -> Unit) : ThrottledClickListener() {
    override fun onThrottledClick(view: View) {
        listener(view)
    }
}

/** Runs [listener] for this view's clicks, a repeat within the throttle's second dropped ([ClickListenerAdapter]). */
fun View.setOnClickDebounceListener(listener: (View) -> Unit) {
    setOnClickListener(ClickListenerAdapter(listener))
}
