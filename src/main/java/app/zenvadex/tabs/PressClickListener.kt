/*
 * Shows the pressed state while touched and runs onClick on any release, even one outside the view
 * bounds.
 */
package app.zenvadex.tabs

import android.view.MotionEvent
import android.view.View

class PressClickListener(private val onClick: () -> Unit) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                view.isPressed = true
            }
            MotionEvent.ACTION_UP -> {
                view.isPressed = false
                onClick()
            }
            MotionEvent.ACTION_CANCEL -> {
                view.isPressed = false
            }
        }
        // Returning true consumes every event, so the view's normal click handling never runs.
        return true
    }
}
