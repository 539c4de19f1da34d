/*
 * Reveals the countdown layout in place of the close layout, then asks the view model to start its
 * timer, which runs only in CountDown mode.
 */
package callenix.countdown

import android.view.View
import com.torlanix.callenix.CalleNix

class ShowTimerEventHandler(private val calleNix: CalleNix) : (ShowTimerEvent) -> Unit {
    override fun invoke(event: ShowTimerEvent) {
        calleNix.binding.closeLayout.visibility = View.GONE
        calleNix.binding.countDownLayout.visibility = View.VISIBLE
        calleNix.viewModel.startCountDownTimer()
    }
}
