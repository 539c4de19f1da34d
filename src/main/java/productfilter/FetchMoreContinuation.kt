/*
 * Rebuilds the tag list from its current value and the keyword through the repository, and posts
 * the result back to the same LiveData. The loading flag is cleared in a finally block either way.
 */
package productfilter

import app.errorhandling.ErrorHandler
import app.productfilter.FilterWrapper

class FetchMoreContinuation(
    private val reportErrors: Boolean,
    private val viewModel: ProductFilterViewModel,
    private val keyword: String,
) {
    suspend fun run() {
        val liveData = viewModel.tagsLiveData
        try {
            val repo = viewModel.repository
            // An unset LiveData counts as an empty list.
            val value = liveData.value ?: emptyList()
            // With no repository, the result is null, so null is posted.
            val result = repo?.buildResult(value, keyword)
            @Suppress("UNCHECKED_CAST")
            liveData.postValue(result as List<FilterWrapper>?)
        } catch (e: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(e)
            }
        } finally {
            viewModel.loadingLiveData.postValue(false)
        }
    }
}
