/*
 * Holds state for the store pickup map: a repository, lazily created event streams for progress,
 * camera moves and messages, plus the store list, the selected store and map markers. The store
 * list keeps one mutable list that is cleared and refilled in place. Selection lives in each
 * wrapper's isSelected flag and is copied into selectedStore whenever a flagged store is found.
 */
package storepickup.map

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.lifecycle.gate.MutableLiveData2
import app.livedata.NonNullMutableLiveData

import com.google.android.gms.maps.model.Marker
import com.torlanix.px.selectstore.model.RetailStoreWrapper

import selectstore.location.StoreRepository

class RetailStorePickupMapViewModel : ViewModel() {
    val repo = StoreRepository()
    /**
     * Callers reach the stream through .value, which creates it on first access.
     */
    val loadingState = lazy { MutableLiveData2<ShowProgressBar>() }
    val cameraPosition = lazy { MutableLiveData2<MoveCameraPosition>() }
    val message = lazy { MutableLiveData2<Any>() }

    val storeList = NonNullMutableLiveData(mutableListOf<RetailStoreWrapper>())

    val selectedStore = MutableLiveData<RetailStoreWrapper?>(null)

    val markers = NonNullMutableLiveData(mutableListOf<Marker>())

    fun findSelectedStore(): RetailStoreWrapper? =
        storeList.value.find { retailStoreWrapper: RetailStoreWrapper -> retailStoreWrapper.isSelected }

    fun updateStoreList(list: List<RetailStoreWrapper>) {
        storeList.value.clear()
        storeList.value.addAll(list)
        // Markers are cleared with every new list, so they must be rebuilt for it.
        markers.value.clear()
        findSelectedStore()?.let { selectedWrapper ->
            selectedStore.value = selectedWrapper
        }
    }

    fun selectStoreById(storeId: Int?) {
        for (retailStoreWrapper in storeList.value) {
            // Flags every store whose id matches and clears the rest: with stores 1, 2 and 3 and
            // id 2, only store 2 stays flagged, while an unknown id clears all flags.
            retailStoreWrapper.isSelected = (retailStoreWrapper.storeId == storeId)
        }
        // When nothing matches, selectedStore keeps its previous value rather than becoming null.
        findSelectedStore()?.let { selectedWrapper ->
            selectedStore.value = selectedWrapper
        }
    }
}
