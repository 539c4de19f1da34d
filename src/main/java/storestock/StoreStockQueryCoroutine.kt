/*
 * Runs one stock lookup: the store description and the stock list are fetched on the IO dispatcher
 * in parallel tasks gathered by AsyncCollector. Each task writes its result into the view model's
 * state. The view model then checks the collected results to flag a failure, and loading is
 * cleared however the run ends.
 */
package storestock

import api.getOverseaStoreStock
import api.getStoreStockByArea
import api.getStoreStockByCity
import api.getStoreStockDescription
import app.errorhandling.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.AsyncCollector

class StoreStockQueryCoroutine(
    private val scope: CoroutineScope,
    private val rethrowErrors: Boolean,
    private val viewModel: StoreStockQueryResultViewModel,
    private val timestamp: Long,
    private val code: Int,
    private val quantity: Int?,
) {

    suspend fun execute() {
        try {
            // Description and stock list are queried concurrently.
            val processes = AsyncCollector.collectedAsync(scope) {
                addAsync {
                    val data = withContext(Dispatchers.IO) {
                        getStoreStockDescription(viewModel.repo.storeId)
                    }
                    // A response without data leaves the description empty rather than null.
                    viewModel.description.value = data.data?.content ?: ""
                }
                addAsync {
                    // A non-null quantity picks the area query first; otherwise code -99 picks the
                    // overseas query and any other code the city query, e.g. quantity null and
                    // code 12 call getStoreStockByCity.
                    val data = if (quantity == null) {
                        if (code == -99) {
                            withContext(Dispatchers.IO) {
                                getOverseaStoreStock(viewModel.repo.storeId, timestamp)
                            }
                        } else {
                            withContext(Dispatchers.IO) {
                                getStoreStockByCity(viewModel.repo.storeId, timestamp, code)
                            }
                        }
                    } else {
                        withContext(Dispatchers.IO) {
                            getStoreStockByArea(viewModel.repo.storeId, timestamp, quantity)
                        }
                    }
                    viewModel.stockList.value = data.data?.stockList ?: emptyList()
                }
            }

            viewModel.processesWithFail(processes)
        } catch (error: Throwable) {
            // Errors go to ErrorHandler only when rethrowErrors is set; otherwise they are
            // dropped.
            if (rethrowErrors) {
                ErrorHandler.handleError(error)
            }
        } finally {
            // Runs on success and on error alike, so loading is false once execute returns.
            viewModel.loading.value = false
        }
    }
}
