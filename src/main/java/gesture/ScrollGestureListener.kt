/*
 * Gesture listener that reports every scroll as consumed by returning true, ignoring the event
 * distances.
 */
package gesture

import android.view.GestureDetector
import android.view.MotionEvent

class ScrollGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return true
    }
}
