/*
 * Writes each remaining-seconds string from the view model into the popup's timer text view.
 */
package callenix.countdown

import com.torlanix.callenix.CalleNix

class SetTimerTextHandler(private val calleNix: CalleNix) : (UpdateTimer) -> Unit {
    override fun invoke(event: UpdateTimer) {
        calleNix.binding.timerText.text = event.time
    }
}
