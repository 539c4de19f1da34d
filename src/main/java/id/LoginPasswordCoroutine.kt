package id

import app.config2.LoginContext
import app.errorhandling.ErrorHandler
import com.torlanix.module.login.password.LoginPasswordPresenter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The password page's sign-in (DispatchClickListener kind 1): sends [password] and hands the answer
 * to the presenter; the loading mask goes once it answered or failed. The completion argument is not
 * used.
 */
class LoginPasswordCoroutine(
    private val logErrors: Boolean,
    completion: Continuation<Unit>?,
    private val presenter: LoginPasswordPresenter,
    private val password: CharSequence,
    private val loginContext: LoginContext,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val result = presenter.login(password.toString(), loginContext)
            presenter.handleLoginResult(result, loginContext)
        } catch (th: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(th)
            }
        } finally {
            presenter.view.hideLoading()
        }
    }
}
