/*
 * Loads the shop settings, publishes whether login is required, then either asks the UI to log in
 * or fetches the referee attributes for the sidebar. run() is called from a coroutine and does the
 * shop fetch inline. The attribute fetch runs as a separate coroutine in the view model's scope,
 * so run() returns before that fetch ends. All results go out through LiveData fields of
 * MultiLayerContentViewModel: requireLoginState, loginEvent, refereeInfo and loadingState.
 */
package app.navigation2

import androidx.lifecycle.viewModelScope
import api.ApiReturnCode
import com.torlanix.data.model.referee.LocationRefereeSetting
import app.errorhandling.ErrorHandler
import event.ResultEvent
import app.helper.FeatureFlags
import kotlinx.coroutines.launch
import app.resource.UserPreferences

/**
 * showError only governs failures of the shop fetch; failures inside the launched attribute
 * fetches are always passed to ErrorHandler.
 */
class GetAppRefereeProfileJob(
    private val showError: Boolean,
    private val viewModel: MultiLayerContentViewModel
) {

    @Suppress("CyclomaticComplexMethod")
    suspend fun run() {
        try {
            val data = viewModel.repo.fetchShopData()

            // Any other return code publishes nothing, and the call only clears the loading flag
            // in finally.
            if (data.returnCode == LocationRefereeSetting.ReturnCode.API0001) {
                // Null data publishes null here and then fails the == true test below, so it takes
                // the no-login branch with isEmployeeColumnVisible false.
                viewModel.requireLoginState.value = data.data?.isRequireLogin
                if (data.data?.isRequireLogin == true) {
                    if (FeatureFlags.isEnabled()) {
                        val isEmployeeColumnVisible = data.data?.isEmployeeColumnVisible ?: false
                        // This is launched rather than awaited, so finally clears loadingState
                        // before this fetch completes.
                        viewModel.viewModelScope.launch {
                            try {
                                val refereeInfo = viewModel.repo.fetchCustomAttributes(
                                    (
                                        UserPreferences()
                                            .getString("com.torlanix.app.guid")
                                        ),
                                    true
                                )

                                // A failed return code leaves refereeInfo at its previous value.
                                if (ApiReturnCode.API0001.toString() == refereeInfo.returnCode) {
                                    viewModel.refereeInfo.value = SidebarRefereeInfo(
                                        isEmployeeColumnVisible,
                                        true,
                                        refereeInfo.data
                                    )
                                }
                            } catch (throwable: Throwable) {
                                ErrorHandler.handleError(throwable)
                            }
                        }
                    } else {
                        // With the flag off no attributes are fetched, and observers of loginEvent
                        // take over the login.
                        viewModel.loginEvent.value = ResultEvent(true)
                    }
                } else {
                    val isEmployeeColumnVisible = data.data?.isEmployeeColumnVisible ?: false
                    viewModel.viewModelScope.launch {
                        try {
                            val refereeInfo = viewModel.repo.fetchCustomAttributes(
                                (
                                    UserPreferences()
                                        .getString("com.torlanix.app.guid")
                                    ),
                                false
                            )

                            if (ApiReturnCode.API0001.toString() == refereeInfo.returnCode) {
                                viewModel.refereeInfo.value = SidebarRefereeInfo(
                                    isEmployeeColumnVisible,
                                    false,
                                    refereeInfo.data
                                )
                            }
                        } catch (throwable: Throwable) {
                            ErrorHandler.handleError(throwable)
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {
            if (showError) {
                ErrorHandler.handleError(throwable)
            }
        } finally {
            viewModel.loadingState.value = false
        }
    }
}
