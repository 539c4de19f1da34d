package login

import com.torlanix.graphql.api.remoteConfig.Android_remoteConfig_loginButtonVisibilityQuery
import core.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import network.ResponseFlows
import network.ResponseMappers
import remote.QueryExecutor

/**
 * Shows the Facebook button or not from the remote login-button config.
 */
class LoginButtonVisibilityCollector(
    private val showErrors: Boolean,
    private val presenter: LoginPresenter
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val repository = presenter.repository
            val query = ResponseMappers.transform(
                ResponseFlows.asFlow(
                    QueryExecutor.execute(Android_remoteConfig_loginButtonVisibilityQuery(repository.appId))
                ),
                LoginButtonVisibilityMapper
            )
            // A missing setting or a failed flow both fall back to showing the Facebook button.
            query
                .map { response -> response.androidSettings?.isFacebookLoginButtonVisible() ?: true }
                .catch { emit(true) }
                .collect { visible -> presenter.view.setFacebookButtonVisible(visible) }
        } catch (e: Throwable) {
            // Failures are reported only when showErrors is set; otherwise they are swallowed.
            if (showErrors) {
                ErrorReporter.report(e)  // 呼叫外部的一般錯誤處理方法
            }
        }
    }
}
