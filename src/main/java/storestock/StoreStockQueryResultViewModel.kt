package storestock

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.storestock.StoreStockItemData
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class StoreStockQueryResultViewModel(
    val repo: StoreStockRepository,
) : ViewModel() {

    /**
     * Each state has a second name bound to the same MutableState object, so writes through either
     * are seen by both.
     */
    val stockList = mutableStateOf<List<StoreStockItemData>>(emptyList())
    val stockListState: MutableState<List<StoreStockItemData>> = stockList
    val description = mutableStateOf("")
    val descriptionState: MutableState<String> = description
    val loading = mutableStateOf(true)
    val loadingState: MutableState<Boolean> = loading
    val hasFailure = mutableStateOf(false)
    val hasFailureState: MutableState<Boolean> = hasFailure

    /** Loads the stores' stock of [salePageId] in the city [cityId] (-99: overseas) or, when given, the area [areaId], with the shop's description. */
    fun queryStoreStock(salePageId: Long, cityId: Int, areaId: Int?) {
        viewModelScope.launch { StoreStockQueryCoroutine(this, true, this@StoreStockQueryResultViewModel, salePageId, cityId, areaId).execute() }
    }

    // Awaits all queries and flags a failure at the first failed result.
    suspend fun processesWithFail(processes: List<Deferred<Result<*>>>) {

        processes.awaitAll().map { process ->
            process.exceptionOrNull()?.let {
                hasFailure.value = true
                return
            }
            process
        }
    }
}
