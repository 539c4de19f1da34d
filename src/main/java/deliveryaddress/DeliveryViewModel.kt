package deliveryaddress

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cookie.RetailStorePrefs
import app.lifecycle.gate.MutableLiveData2 as SingleLiveEvent
import app.livedata.NonNullMutableLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import selectstore.location.AddressBookWrapper
import selectstore.location.AvailableRetailStoreLocationWrapper
import selectstore.location.StoreRepository

class DeliveryViewModel internal constructor(
    application: Application,
    val pxPrefs: RetailStorePrefs,
) : AndroidViewModel(application) {
    /**
     * One repository per view model, shared by the loader and the removal coroutines.
     */
    val repo = StoreRepository()

    /**
     * Shows and hides the progress bar while an address is confirmed (runConfirmAddress).
     */
    val storeLiveData = lazy { SingleLiveEvent<ShowProgressBarEvent>() }
    val storeExposed: SingleLiveEvent<ShowProgressBarEvent> get() = storeLiveData.value
    val state by lazy { MutableLiveData<AvailableRetailStoreLocationWrapper>() }
    val pendingLiveData by lazy { SingleLiveEvent<SelectAddressBookEvent>() }
    val loadingLiveData by lazy { SingleLiveEvent<ShowAddressBookPopupEvent>() }
    val storeSelectLiveData by lazy { SingleLiveEvent<ArrangeableStoreEvent>() }

    /** Shows the retail store list popup's footer while its store list loads (runFetchStoreList). */
    val popupLoadingLiveData by lazy { SingleLiveEvent<ShowProgressBarEvent>() }
    val addressBookLiveData = lazy { SingleLiveEvent<EmptyStateMarker>(EmptyStateMarker) }
    val switchStore by lazy { SingleLiveEvent<DeliveryStability>(DeliveryStability()) }
    private val storeChangedLiveData by lazy { SingleLiveEvent<Boolean>() }
    val deliveryLiveData by lazy { SingleLiveEvent<ShowListWithoutCurrentStoreEvent>() }
    val errorLiveData by lazy { SingleLiveEvent<ShowErrorToastEvent>() }
    val removeSuccessLiveData by lazy { MutableLiveData<RemoveAddressBookSuccessEvent>() }

    /**
     * Starts empty and never holds null, so observers can read it without null checks.
     */
    val addressBookList = NonNullMutableLiveData<MutableList<AddressBookWrapper>>(ArrayList())

    /**
     * Runs in viewModelScope, so the load is cancelled when the view model is cleared.
     */
    fun getAddressBookLiveData2() {
        viewModelScope.launch {
            AddressBooksLoader(
                handleErrors = true,
                viewModel = this@DeliveryViewModel
            ).execute()
        }
    }

    /**
     * The retail store list popup's load: the stores that deliver to [address], with the member's
     * store [locationId] marked (runFetchStoreList); the popup shows its spinner until they come.
     */
    fun getAddressBook(address: String, locationId: Int) {
        addressBookLiveData.value.value = EmptyStateMarker
        viewModelScope.launch {
            runFetchStoreList(areaId = address, locationId = locationId, isError = true)
        }
    }

    /**
     * Success and failure arrive through removeSuccessLiveData and errorLiveData, not a return
     * value.
     */
    fun removeAddressBook(id: Long) {
        viewModelScope.launch {
            RemoveAddressBookCoroutine(
                handleErrors = true,
                viewModel = this@DeliveryViewModel,
                addressBookId = id
            ).execute()
        }
    }

    /**
     * The delivery-store row was tapped (RetailStoreAddressSelectFragment): the saved delivery
     * address is arranged again with the store that served it, switching the delivery back to it.
     */
    fun updateLocationOfUsedToBeAllStore() {
        switchRetailStore(pxPrefs.getFullAddress2(), pxPrefs.getLocationId2())
    }

    fun switchRetailStore(address: String, retailStoreId: Int) {
        viewModelScope.launch {
            SwitchStoreCoroutine(
                handleErrors = true,
                viewModel = this@DeliveryViewModel,
                address = address,
                retailStoreId = retailStoreId
            ).execute()
        }
    }

    /**
     * addressBookId and retailStoreId default to null when the caller has only an address. Returns the confirm's
     * job, which SwitchStoreCoroutine waits for.
     */
    fun switchDeliveryRetailStore(
        address: String,
        addressBookId: Long? = null,
        retailStoreId: Int? = null
    ): Job {
        return viewModelScope.launch {
            ConfirmAddressCoroutine(
                viewModel = this@DeliveryViewModel,
                address = address,
                retailStoreId = retailStoreId,
                addressBookId = addressBookId
            ).execute()
        }
    }
}
