package app.login.checksum

import app.errorhandling.ErrorHandler

// Failures go to the error handler only when report is set; loading always stops at the end.
class ResendChecksumCodeCoroutine(
    private val report: Boolean,
    private val presenter: LoginChecksumPresenter
) {

    /**
     * A null repository result skips handling. stopLoading runs on success, on null and after a
     * caught failure.
     */
    suspend operator fun invoke() {
        try {
            val loginContext = presenter.repo.resendVerifyCode(presenter.loginChannel.value)
            loginContext?.let { presenter.handleVerifyCodeResult(loginContext) }
        } catch (t: Throwable) {
            if (report) ErrorHandler.handleError(t)
        } finally {
            presenter.view.stopLoading()
        }
    }
}
