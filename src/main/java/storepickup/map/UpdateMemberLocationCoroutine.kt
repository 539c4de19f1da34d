/*
 * Records the chosen store as the member's location, then signals a message update. With the
 * feature flag on, the repository call runs in the view model's coroutine scope and the message
 * refreshes only if it succeeds. With the flag off, the message refreshes at once and the
 * repository is never called.
 */
package storepickup.map

import androidx.lifecycle.viewModelScope

import app.helper.FeatureFlags
import app.livedata.refreshLiveData

import com.torlanix.px.selectstore.model.RetailStoreWrapper

import kotlinx.coroutines.launch

fun RetailStorePickupMapViewModel.updateMemberLocation(store: RetailStoreWrapper) {
    if (FeatureFlags.isEnabled()) {
        viewModelScope.launch {
            try {
                repo.arrangeAvailableLocation(
                    null,
                    store.storeId,
                    null,
                    false
                )
                message.value.refreshLiveData()
            } catch (e: Exception) {
                // The message is only refreshed after a successful update
            }
        }
    } else {
        message.value.refreshLiveData()
    }
}
