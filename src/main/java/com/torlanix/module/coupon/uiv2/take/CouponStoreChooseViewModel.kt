/*
 * Loads coupon store locations from the repository, sorts them by latitude, splits them by
 * remaining quantity into available and unavailable stores, and exposes both as Compose state for
 * a store-choosing screen. fetchStores fills both the full lists and the filtered lists, and
 * filterStores narrows only from the full lists, so it returns stores only after a fetch has
 * completed. The progress state is set busy before loading and cleared afterwards whether the
 * fetch succeeds or fails.
 */
package com.torlanix.module.coupon.uiv2.take

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errorhandling.ErrorHandler
import app.coupon.take2.CouponStoreChooseRepo
import coupon.storechoose.CouponStoreLocation
import coupon.storechoose.ProgressState
import com.torlanix.data.model.ecoupon.v2.CouponAvailableLocation
import kotlinx.coroutines.launch

class CouponStoreChooseViewModel(internal val repository: CouponStoreChooseRepo) : ViewModel() {
    /**
     * Sorts by latitude from highest to lowest; if latitude is nullable, compareValues puts null
     * entries after all others.
     */
    class LatitudeComparator : Comparator<CouponAvailableLocation> {
        override fun compare(p0: CouponAvailableLocation, p1: CouponAvailableLocation): Int {
            // 緯度越大者優先
            return compareValues(p1.latitude, p0.latitude)
        }
    }

    /**
     * Starts in the same busy state that fetchStores sets, so the screen shows progress before the
     * first load.
     */
    private val _uiState: MutableState<ProgressState> = mutableStateOf(ProgressState(true, true))
    /**
     * Shares one state object with uiStateReadOnly, so callers can also write it.
     */
    val uiState: MutableState<ProgressState> = _uiState
    val uiStateReadOnly: State<ProgressState> get() = _uiState

    private val _filteredAvailableStores: MutableState<List<CouponStoreLocation>> =
        mutableStateOf(emptyList())
    val filteredAvailableStores: State<List<CouponStoreLocation>> = _filteredAvailableStores

    private val _filteredUnavailableStores: MutableState<List<CouponStoreLocation>> =
        mutableStateOf(emptyList())
    val filteredUnavailableStores: State<List<CouponStoreLocation>> = _filteredUnavailableStores

    private val _loading: MutableState<Boolean> = mutableStateOf(false)
    val loading: State<Boolean> = _loading

    /**
     * Starts idle, and dialogState exposes the same object so the UI can open and reset dialogs.
     */
    private val _dialogState: MutableState<CollectDialogState> =
        mutableStateOf(CollectDialogState.IdleDialog)
    val dialogState: MutableState<CollectDialogState> = _dialogState
    val dialogStateReadOnly: State<CollectDialogState> get() = _dialogState

    /**
     * Reset to empty at the start of each fetch.
     */
    var errorMessage: String = ""

    /**
     * Unfiltered results of the last fetch; filterStores always filters these, so a new query is
     * never narrowed by the previous one.
     */
    var availableStores: List<CouponStoreLocation> = emptyList()
    var unavailableStores: List<CouponStoreLocation> = emptyList()

    fun fetchStores() {
        // Filled locally and published only after the loop, so observers never see half-built
        // lists.
        val availStores: MutableList<CouponStoreLocation> = mutableListOf()
        val unavailStores: MutableList<CouponStoreLocation> = mutableListOf()
        _uiState.value = ProgressState(true, true)
        viewModelScope.launch {
            try {
                errorMessage = ""
                // Sorting happens before the split, so both lists keep latitude order.
                val list = repository.fetch().sortedWith(LatitudeComparator())
                list.forEach { location ->
                    val available = (location.qty ?: 0) > 0
                    // Missing ids become 0 and missing text becomes empty, but name uses the
                    // string template, so city "A" and location "B" give "A / B".
                    CouponStoreLocation(
                        id = location.locationId ?: 0,
                        name = "${location.cityName} / ${location.locationName}",
                        storeName = location.locationName ?: "",
                        address = location.address ?: "",
                        locationCode = location.locationCode ?: "",
                        availableFlag = available,
                        isSelected = false
                    ).also { store ->
                        if (available) {
                            availStores.add(store)
                        } else {
                            unavailStores.add(store)
                        }
                    }
                }

                availableStores = availStores
                unavailableStores = unavailStores
                // Shows the full lists, dropping any earlier query.
                _filteredAvailableStores.value = availStores
                _filteredUnavailableStores.value = unavailStores
            } catch (e: Throwable) {
                // On any failure all four lists are emptied, so no stores from an earlier fetch
                // remain.
                ErrorHandler.handleError(e)
                // 清空
                availableStores = emptyList()
                unavailableStores = emptyList()
                _filteredAvailableStores.value = emptyList()
                _filteredUnavailableStores.value = emptyList()
            } finally {
                // Clears progress on success, failure and cancellation alike.
                _uiState.value = ProgressState(false, false)
            }
        }
    }

    /**
     * Case-sensitive substring match on name or address; an empty query matches every store and
     * restores the full lists.
     */
    fun filterStores(query: String) {
        _filteredAvailableStores.value = availableStores.filter { store ->
            (store.name.contains(query) || store.address.contains(query))
        }
        _filteredUnavailableStores.value = unavailableStores.filter { store ->
            (store.name.contains(query) || store.address.contains(query))
        }
    }
}
