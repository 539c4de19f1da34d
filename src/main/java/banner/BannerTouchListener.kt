package banner

import android.view.MotionEvent
import android.view.View

/**
 * On the area over the list while the banner is open: a touch there folds the banner away (and
 * checks the toggle), then lets the touch through.
 */
class BannerTouchListener(private val state: BannerState) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            state.bannerView?.visibility = View.GONE
            v.visibility = View.GONE
            state.toggleButton?.isChecked = true
        }
        return false
    }
}
