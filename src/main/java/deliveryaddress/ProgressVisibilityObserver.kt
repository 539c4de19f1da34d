/*
 * Maps each progress event to the progress bar's visibility.
 */
package deliveryaddress

import android.view.View
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

// Shows or hides the progress bar
class ProgressVisibilityObserver(
    private val fragment: RetailStoreAddressSelectFragment
) : (ShowProgressBarEvent) -> Unit {

    override fun invoke(event: ShowProgressBarEvent) {
        val progressBar = fragment.progressBar
        // GONE, not INVISIBLE, so the hidden bar takes no layout space.
        progressBar.visibility = if (event.shouldShow) View.VISIBLE else View.GONE
    }
}
