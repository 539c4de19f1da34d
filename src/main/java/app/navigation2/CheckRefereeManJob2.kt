/*
 * Loads custom attributes for the identifier stored in user preferences and, on a success code,
 * publishes them with the login and employee-column flags as sidebar referee info.
 */
package app.navigation2

import app.errorhandling.ErrorHandler
import app.resource.UserPreferences
import api.ApiReturnCode

class CheckRefereeManJob2(
    private val reportErrors: Boolean,
    private val viewModel: MultiLayerNavigationViewModel,
    private val isLoggedIn: Boolean,
    private val showEmployeeColumn: Boolean
) {
    suspend fun load() {
        try {
            val guid = UserPreferences().getString("com.torlanix.app.guid")
            val result = viewModel.repo.fetchCustomAttributes(guid, isLoggedIn)
            val returnCode = result.returnCode
            val api0001 = ApiReturnCode.API0001
            // The return code is compared as text with API0001, and any other code leaves
            // refereeInfo unchanged.
            if (api0001.toString() == returnCode) {
                viewModel.mutableRefereeInfo.value = SidebarRefereeInfo(
                    showEmployeeColumn,
                    isLoggedIn,
                    result.data
                )
            }
        } catch (e: Throwable) {
            // All failures are swallowed; reportErrors only decides whether they are passed to
            // ErrorHandler.
            if (reportErrors) ErrorHandler.handleError(e)
        }
    }
}
