package storestock

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.storestock.StoreStockItemData
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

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

    // Awaits all queries and flags a failure at the first failed result.
    suspend fun processesWithFail(processes: ArrayList<Deferred<Result<Any?>>>) {

        processes.awaitAll().map { process ->
            process.exceptionOrNull()?.let {
                hasFailure.value = true
                return
            }
            process
        }
    }
}
