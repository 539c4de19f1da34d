/*
 * Records the raw screen y of each touch for the keyboard check, and returns false so the view
 * still handles the event.
 */
package web.callbacks

import android.view.MotionEvent
import android.view.View
import com.torlanix.web.WebViewWithControlsFragment

class RawYTouchListener(private val fragment: WebViewWithControlsFragment) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        fragment.lastTouchRawY = event.rawY
        return false
    }
}
