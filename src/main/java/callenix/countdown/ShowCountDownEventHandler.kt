/*
 * Switches the popup to its close layout and hides the countdown layout; the timer handler
 * performs the opposite switch.
 */
package callenix.countdown

import android.view.View
import com.torlanix.callenix.CalleNix

class ShowCountDownEventHandler(private val calleNix: CalleNix) : (ShowCountDownEvent) -> Unit {
    override fun invoke(event: ShowCountDownEvent) {
        calleNix.binding.closeLayout.visibility = View.VISIBLE
        calleNix.binding.countDownLayout.visibility = View.GONE
    }
}
