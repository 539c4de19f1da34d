/*
 * Fetches shop data and, on success, decides whether a login is needed before referee info is
 * loaded. It publishes the employee-column flag. It then either starts CheckRefereeManJob2 in the
 * view model scope or raises a login-required event, and it clears the loading flag on every exit.
 */
package app.navigation2

import androidx.lifecycle.viewModelScope
import app.errorhandling.ErrorHandler
import app.helper.FeatureFlags
import com.torlanix.data.model.referee.LocationRefereeSetting
import kotlinx.coroutines.launch
import event.ResultEvent

class GetAppRefereeProfileJob2(
    private val reportErrors: Boolean,
    private val viewModel: MultiLayerNavigationViewModel
) {
    suspend fun load() {
        try {
            val result = viewModel.repo.fetchShopData()
            val returnCode = result.returnCode
            val api0001 = LocationRefereeSetting.ReturnCode.API0001
            if (returnCode == api0001) {
                // This value is copied straight from the response, so a null data object publishes
                // null rather than false.
                viewModel.mutableEmployeeVisible.value = result.data?.isEmployeeColumnVisible
                val data = result.data
                // A null data object falls to the else branch and is treated as not requiring
                // login.
                if (data != null && data.isRequireLogin) {
                    if (FeatureFlags.isEnabled()) {
                        val data = result.data
                        val employeeColumnVisible = data?.isEmployeeColumnVisible ?: false
                        // The check runs as a separate coroutine, so this load returns and clears
                        // loading before the check finishes, and the check reports its own errors.
                        viewModel.viewModelScope.launch {
                            CheckRefereeManJob2(
                                true,
                                viewModel,
                                true,
                                employeeColumnVisible
                            ).load()
                        }
                    } else {
                        // With the feature flag off, a shop that requires login gets this event
                        // instead of a referee check.
                        viewModel.mutableLoginRequired.value = ResultEvent(true)
                    }
                } else {
                    val data = result.data
                    val employeeColumnVisible = data?.isEmployeeColumnVisible ?: false
                    viewModel.viewModelScope.launch {
                        CheckRefereeManJob2(
                            true,
                            viewModel,
                            false,
                            employeeColumnVisible
                        ).load()
                    }
                }
            }
        } catch (e: Throwable) {
            if (reportErrors) ErrorHandler.handleError(e)
        } finally {
            // This runs after success, after any other return code and after failure.
            viewModel.mutableLoading.value = false
        }
    }
}
