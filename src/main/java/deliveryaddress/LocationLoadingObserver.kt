package deliveryaddress

import android.view.View
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

// Shows the loading indicator in place of the GPS button while the location is requested
class LocationLoadingObserver(
    private val fragment: RetailStoreAddressSelectFragment
) : (Boolean) -> Unit {

    /**
     * The two views are always opposite, so exactly one of them is visible.
     */
    override fun invoke(shouldShow: Boolean) {
        with(fragment) {
            locationLoadingBar.visibility = if (shouldShow) View.VISIBLE else View.GONE
            gpsBtn.visibility = if (shouldShow) View.GONE else View.VISIBLE
        }
    }
}
