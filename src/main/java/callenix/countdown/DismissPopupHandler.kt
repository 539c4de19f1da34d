/*
 * Function object that dismisses the popup each time it receives the dismissal marker.
 */
package callenix.countdown

import com.torlanix.callenix.CalleNix

class DismissPopupHandler(private val calleNix: CalleNix) : (DismissEvent) -> Unit {
    override fun invoke(event: DismissEvent) {
        calleNix.dismiss()
    }
}
