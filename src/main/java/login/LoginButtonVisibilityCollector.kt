package login

import com.torlanix.graphql.api.remoteConfig.Android_remoteConfig_loginButtonVisibilityQuery
import app.api.continuation.GraphQlQueryCdnContinuation
import app.errorhandling.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Shows the Facebook button or not from the remote login-button config.
 */
class LoginButtonVisibilityCollector(
    private val showErrors: Boolean,
    private val presenter: LoginPresenter
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val repository = presenter.repo
            val query = flow {
                emit(GraphQlQueryCdnContinuation(Android_remoteConfig_loginButtonVisibilityQuery(repository.shopId)))
            }
            // A missing setting or a failed flow both fall back to showing the Facebook button.
            query
                .map { response -> response.data?.remoteConfig?.asAndroidRemoteConfig?.loginDisplayConfig?.isEnableFaceBookLogin ?: true }
                .catch { emit(true) }
                .collect { visible -> presenter.view.setFacebookButtonVisible(visible) }
        } catch (e: Throwable) {
            // Failures are reported only when showErrors is set; otherwise they are swallowed.
            if (showErrors) {
                ErrorHandler.handleError(e)  // 呼叫外部的一般錯誤處理方法
            }
        }
    }
}
