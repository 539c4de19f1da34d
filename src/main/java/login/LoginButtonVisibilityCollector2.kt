/*
 * Applies each collected login button visibility value to the presenter's view, with the Facebook
 * flag driving loading and button visibility. When LINE login is enabled, a coroutine on the
 * presenter scope fetches the channel id before showing the web page; otherwise the page is shown
 * with an empty id.
 */
package login

import com.torlanix.data.model.login.LoginButtonVisibilityData
import app.errorhandling.ErrorHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class LoginButtonVisibilityCollector2(private val presenter: LoginPresenter) : FlowCollector<LoginButtonVisibilityData> {

    override suspend fun emit(value: LoginButtonVisibilityData) {

        val enableFaceBookLogin = value.isEnableFaceBookLogin
        presenter.view.setLoadingVisible(enableFaceBookLogin)
        val enableLineLogin = value.isEnableLineLogin

        presenter.view.let { view ->
            if (enableLineLogin) {
                presenter.scope.launch {
                    runCatching {
                        // A missing data block or channel id becomes an empty string, and a thrown
                        // error goes to ErrorHandler without calling showWebPage.
                        val channelId = presenter.repo.getLineOAChannelInfo().data?.loginChannelId.orEmpty()
                        presenter.view.showWebPage(channelId)
                    }.onFailure(ErrorHandler::handleError)

                }
            } else {
                view.showWebPage("")
            }
            // This runs without waiting for the launched lookup, and it shows the Facebook button
            // only when Facebook login is enabled.
            view.setFacebookButtonVisible(enableFaceBookLogin)
        }
    }
}
