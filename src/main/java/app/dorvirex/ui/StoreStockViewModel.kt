/*
 * Holds the store-stock screen state as lazily created live-data streams, one for each state type.
 * A companion helper saves a chosen store into RetailStorePrefs as the delivery target. The helper
 * writes only when the location has a non-null, non-zero id. Only refreshState starts with a
 * value, a Retry.
 */
package app.dorvirex.ui

import androidx.lifecycle.ViewModel
import app.cookie.RetailStorePrefs
import app.lifecycle.gate.MutableLiveData2
import selectstore.location.AvailableRetailStoreLocationWrapper
import selectstore.location.StoreRepository

class StoreStockViewModel(val repo: StoreRepository = StoreRepository()) : ViewModel() {

    companion object {

        fun trackRetailStoreDelivery(
            viewModel: StoreStockViewModel,
            deliveryAddress: String,
            location: AvailableRetailStoreLocationWrapper,
            retailStorePrefs: RetailStorePrefs
        ) {
            // A null or zero locationId skips every write and leaves earlier preferences
            // untouched; for example, id 0 changes nothing, while id 5 stores all seven values.
            location.locationId?.takeIf { it != 0 }?.let {
                retailStorePrefs.setSelectedShippingType("RetailStoreDelivery")
                retailStorePrefs.setDeliveryAddress(deliveryAddress)
                // The same string is saved as both the delivery address and the full address.
                retailStorePrefs.setFullAddress(deliveryAddress)
                retailStorePrefs.setLocationId(it)
                retailStorePrefs.setLocationStoreName(location.locationName.orEmpty())
                retailStorePrefs.setLocationStoreEnable(location.isEnableRetailStore)
                // Saving an explicitly chosen store always marks the location as not the default
                // one.
                retailStorePrefs.setDefaultLocation(false)
            }
        }

    }

    /**
     * Each stream is built on first access, so a stream that is never read is never allocated.
     */
    val loadingState by lazy { MutableLiveData2<ShowLoading>() }
    val storeListState by lazy { MutableLiveData2<ShowList>() }
    val emptyListState by lazy { MutableLiveData2<ShowEmptyList>() }
    val switchStoreState by lazy { MutableLiveData2<SwitchStoreFinished>() }
    val deliveryState by lazy { MutableLiveData2<Any>() }
    val refreshState by lazy { MutableLiveData2(Retry()) }
    val errorState by lazy { MutableLiveData2<Any>() }

}
