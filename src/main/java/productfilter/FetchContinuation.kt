/*
 * Loads the repository's selected tags into the view model's tag LiveData and then clears the
 * loading flag in a finally block, whether the load succeeded or threw.
 */
package productfilter

import app.errorhandling.ErrorHandler

class FetchContinuation(
    private val reportErrors: Boolean,
    private val viewModel: ProductFilterViewModel,
) {
    suspend fun run() {
        try {
            val repository = viewModel.repository
            val tags = repository?.getSelectedTags()
            // A missing repository or a null result posts an empty list.
            viewModel.tagsLiveData.postValue(tags ?: emptyList())
        } catch (e: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(e)
            }
        } finally {
            viewModel.loadingLiveData.postValue(false)
        }
    }
}
