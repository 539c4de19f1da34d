/*
 * Applies a size event to the timer and seconds text views. Each value is passed through pxToSp
 * with the popup's display metrics before setTextSize, so the view model's numbers are not set on
 * the views as they stand.
 */
package callenix.countdown

import app.theme.pxToSp
import com.torlanix.callenix.CalleNix

class SetCountDownTextSizeHandler(private val calleNix: CalleNix) : (SetCountDownTextSize) -> Unit {
    override fun invoke(event: SetCountDownTextSize) {
        calleNix.binding.timerText.setTextSize(event.timeSize.pxToSp(calleNix.resources.displayMetrics))
        calleNix.binding.secondsText.setTextSize(event.secTextSize.pxToSp(calleNix.resources.displayMetrics))
    }
}
