/*
 * Emits the prompt message for one region and city into a LiveData scope, and hides the loading
 * view whatever the outcome.
 */
package app.promotion.ui

import android.view.View
import androidx.lifecycle.LiveDataScope
import app.api.continuation.WebApiClient
import app.errorhandling.ErrorHandler

class RegionPromptLiveData(
    private val reportErrors: Boolean,
    private val regionId: Int,
    private val cityId: Int,
    private val loadingView: View
) {

    suspend fun load(scope: LiveDataScope<String>) {
        try {
            val data = WebApiClient.getPromotionAdditionalInfo(regionId, cityId)
                .data
            // A missing data, prompt or message emits an empty string rather than null.
            val message = data?.prompt?.message.orEmpty()
            scope.emit(message)

        } catch (e: Throwable) {
            // On failure nothing is emitted; the error is reported only if reportErrors is true.
            if (reportErrors) {
                ErrorHandler.handleError(e)
            }
        } finally {
            loadingView.visibility = View.GONE
        }
    }
}
