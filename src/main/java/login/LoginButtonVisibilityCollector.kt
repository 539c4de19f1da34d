package login

import com.torlanix.graphql.api.remoteConfig.Android_remoteConfig_loginButtonVisibilityQuery
import app.api.continuation.GraphQlQueryFlows
import app.dordaren.MappedFlow
import app.dordaren.toDordarenResponseFlow
import app.errorhandling.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

/**
 * Shows the Facebook and LINE buttons or not from the remote login-button config
 * (LoginButtonVisibilityFlow, collected by LoginButtonVisibilityCollector2; a failure reads as both
 * logins off, LoginButtonsVisibilityErrorHandler).
 */
class LoginButtonVisibilityCollector(
    private val showErrors: Boolean,
    private val presenter: LoginPresenter
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val repository = presenter.repo
            val query = GraphQlQueryFlows.queryCdnFlow(Android_remoteConfig_loginButtonVisibilityQuery(repository.shopId))
            LoginButtonVisibilityFlow(MappedFlow(query.toDordarenResponseFlow(), null))
                .catch { LoginButtonsVisibilityErrorHandler()(this, it) }
                .collect(LoginButtonVisibilityCollector2(presenter))
        } catch (e: Throwable) {
            // Failures are reported only when showErrors is set; otherwise they are swallowed.
            if (showErrors) {
                ErrorHandler.handleError(e)  // 呼叫外部的一般錯誤處理方法
            }
        }
    }
}
