/*
 * Loads shop data from the page view model's repository. On a success return code it pushes the
 * login requirement and the employee column visibility into the view model, then decides how a
 * required login is handled. Failures other than cancellation stop here and are reported only when
 * logErrors is set.
 */
package app.navigation2

import app.errorhandling.ErrorHandler
import app.helper.FeatureFlags
import event.ResultEvent
import com.torlanix.data.model.referee.LocationRefereeSetting
import kotlin.coroutines.cancellation.CancellationException

class RefereeProfileCoroutine(
    private val logErrors: Boolean,
    private val viewModel: NavigationPageViewModel
) {
    suspend operator fun invoke() {
        try {
            viewModel.repository.fetchShopData().let {
                if (it.returnCode == LocationRefereeSetting.ReturnCode.API0001) {
                    viewModel.requireLoginState.value = it.data?.isRequireLogin
                    viewModel.employeeVisible.value = it.data?.isEmployeeColumnVisible

                    // A null payload, or one with isRequireLogin false, goes to
                    // setRequireLogin(false); a required login is handled by the feature flag,
                    // either through setRequireLogin or by posting a login event.
                    it.data?.takeIf { data -> data.isRequireLogin }?.let {

                        if (FeatureFlags.isEnabled()) {
                            viewModel.setRequireLogin(true)
                        } else {
                            viewModel.loginEvent.value = ResultEvent(true)
                        }
                    } ?: viewModel.setRequireLogin(false)
                }
            }
        } catch (cancellation: CancellationException) {
            // Rethrown so the calling coroutine still sees cancellation.
            throw cancellation
        } catch (throwable: Throwable) {
            // Other failures are always swallowed here; logErrors only decides whether they are
            // reported.
            if (logErrors) {
                ErrorHandler.handleError(throwable)
            }
        }
    }

}
