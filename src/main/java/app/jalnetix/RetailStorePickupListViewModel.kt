package app.jalnetix

import androidx.lifecycle.ViewModel

import app.lifecycle.gate.MutableLiveData2
import app.livedata.NonNullMutableLiveData
import com.torlanix.px.selectstore.model.RetailStoreWrapper

/**
 * The fetch and search coroutines both write into retailStores, so whichever finishes last decides
 * what is shown.
 */
internal class RetailStorePickupListViewModel : ViewModel() {

    val repository = RetailStorePickupListRepo()
    /**
     * Each holder is lazy, so its LiveData is only built when an observer or coroutine first reads
     * it.
     */
    val loading: Lazy<MutableLiveData2<Any?>> = lazy(PickupLiveDataFactoryM.instance)
    val emptyState: Lazy<MutableLiveData2<Any?>> = lazy(PickupLiveDataFactoryN.instance)
    val showPickupList: Lazy<MutableLiveData2<Any?>> = lazy(PickupLiveDataFactoryP.instance)
    val error: Lazy<MutableLiveData2<Any?>> = lazy(PickupLiveDataFactoryO.instance)
    val title: Lazy<MutableLiveData2<Any?>> = lazy(PickupLiveDataFactoryL.instance)

    /**
     * The same list instance is mutated in place and then refreshed rather than replaced.
     */
    val retailStores = NonNullMutableLiveData(mutableListOf<RetailStoreWrapper>())

    val searchResults = NonNullMutableLiveData(mutableListOf<RetailStoreWrapper>())

    /** Opens or closes the nearby-pickup-store list (posted by the LINE-bind listener's pickup kind). */
    val eventLiveData = lazy { MutableLiveData2<ShowNearbyPickupStoreEvent>() }

    /** A progress marker the delivery address screen consumes (EventObserver); it changes nothing there. */
    val progressLiveData = MutableLiveData2<StabilityMarker>()
}
