/*
 * Receives an image URL and queues the sizing and loading runnable on the popup container's
 * message queue.
 */
package callenix.countdown

import com.torlanix.callenix.CalleNix

class PopupImageUrlHandler(private val calleNix: CalleNix) : (String) -> Unit {
    override fun invoke(imageUrl: String) {
        calleNix.binding.popupContainer.post(PopupImageLoader(calleNix, imageUrl))
    }
}
