package deliveryaddress

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

/**
 * The device's location settings don't allow a fix (RetailStoreAddressSelectFragment's settings
 * check): when the system can fix them, its dialog opens; the answer comes back to the fragment's
 * onActivityResult as request [REQUEST_CHECK_SETTINGS].
 */
class AddressResolutionFailureListener(
    private val fragment: RetailStoreAddressSelectFragment,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        if (e !is ResolvableApiException || !fragment.isAdded) return
        try {
            fragment.startIntentSenderForResult(e.resolution.intentSender, REQUEST_CHECK_SETTINGS, null, 0, 0, 0, null)
        } catch (ignored: android.content.IntentSender.SendIntentException) {
            // the settings dialog could not open: the address stays to be typed
        }
    }

    companion object {
        const val REQUEST_CHECK_SETTINGS = 1001
    }
}
