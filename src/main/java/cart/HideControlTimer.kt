/*
 * Waits 500 ms after start, then hides the quantity control with GONE and calls
 * ProductCartQtyControlView.onHidden.
 */
package cart

import android.os.CountDownTimer
import android.view.View
import com.torlanix.category.ui.ProductCartQtyControlView

/**
 * Hides the control view once the countdown finishes.
 */
internal class HideControlTimer(private val view: ProductCartQtyControlView) : CountDownTimer(500, 1000) {

    override fun onFinish() {
        with(view) {
            visibility = View.GONE
            // onHidden runs after visibility is already GONE.
            ProductCartQtyControlView.onHidden(this)
        }
    }

    /**
     * Left empty; the 1000 ms interval is longer than the 500 ms duration, so only the finish
     * matters.
     */
    override fun onTick(millisUntilFinished: Long) {
    }
}
