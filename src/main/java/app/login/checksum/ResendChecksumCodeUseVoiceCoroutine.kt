package app.login.checksum

import app.errorhandling.ErrorHandler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Failures go to the error handler only when report is set; loading always stops at the end.
class ResendChecksumCodeUseVoiceCoroutine(
    private val report: Boolean,
    completion: Continuation<Unit>?,
    private val presenter: LoginChecksumPresenter
) : suspend (CoroutineScope) -> Unit {

    /**
     * A null repository result skips handling. stopLoading runs on success, on null and after a
     * caught failure.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val loginContext = presenter.repo.resendVerifyCodeUseVoice(presenter.loginChannel.value)
            loginContext?.let { presenter.handleVoiceCodeResult(loginContext) }
        } catch (t: Throwable) {
            if (report) ErrorHandler.handleError(t)
        } finally {
            presenter.view.stopLoading()
        }
    }
}
