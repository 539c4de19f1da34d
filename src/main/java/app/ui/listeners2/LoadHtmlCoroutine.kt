/*
 * Loads the privacy HTML into the view model and posts loading true first and false in finally, so
 * the flag clears on failure. Errors are reported only when needHandleError is set.
 */
package app.ui.listeners2

import app.errorhandling.ErrorHandler

suspend fun loadHtmlCoroutine(
    needHandleError: Boolean, viewModel: LineBindingPrivacyViewModel,
) {
    try {
        viewModel.run {
            loadingLiveData.postValue(true)
            htmlLiveData.value.postValue(repo.getLineBindingPrivacyPolicyHtml())
        }
    } catch (error: Throwable) {
        if (needHandleError) {
            ErrorHandler.handleError(error)
        }
    } finally {
        viewModel.loadingLiveData.postValue(false)
    }
}
