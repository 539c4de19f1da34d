/*
 * Asks DynamicLinkCreator for a short link built from the given parameters and posts it to the
 * view model's shared text. The refreshing flag is raised for the length of the call.
 */
package app.tagcategory

import app.dynamiclink.DynamicLinkCreator
import app.dynamiclink.DynamicLinkParameters
import app.errorhandling.ErrorHandler

class TagCategoryCreateLinkCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: TagCategoryViewModel,
    private val request: DynamicLinkParameters,
) {
    suspend fun run() {
        try {
            viewModel.refreshingFlag.postValue(true)
            viewModel.sharedTextLiveData.postValue(DynamicLinkCreator.createShortLink(request))
        } catch (e: Throwable) {
            if (reportErrors) ErrorHandler.handleError(e)
        } finally {
            // This runs in finally, so the refreshing flag clears on success and on any failure,
            // including errors that are not reported.
            viewModel.refreshingFlag.postValue(false)
        }
    }

}
