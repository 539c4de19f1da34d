/*
 * Creates a short share link inside the view model's scope and publishes it through shareUrl, with
 * isLoading raised meanwhile; a failure leaves shareUrl unchanged.
 */
package app.ixrorix

import androidx.lifecycle.viewModelScope
import app.dynamiclink.DynamicLinkCreator
import app.dynamiclink.DynamicLinkParameters
import kotlinx.coroutines.launch

fun IxroRixListViewModel.share(params: DynamicLinkParameters) {
    viewModelScope.launch {
        try {
            isLoading.value = true
            _shareUrl.value = DynamicLinkCreator.createShortLink(params)
        } catch (e: Exception) {
            // do nothing
        } finally {
            isLoading.value = false
        }
    }
}
