/*
 * Builds DeliveryViewModel with the given application and prefs, which its constructor requires.
 */
package deliveryaddress

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cookie.RetailStorePrefs

internal class ViewModelFactory(
    private val application: Application,
    private val pxPrefs: RetailStorePrefs
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts DeliveryViewModel or any supertype it can be assigned to; any other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(DeliveryViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return DeliveryViewModel(application, pxPrefs) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
