/*
 * Asks the repository to check a phone number for a country and routes the view by the returned
 * code. Failures are logged only when logErrors is set, and the finally block hides progress on
 * every path.
 */
package login

import app.errorhandling.handleError
import com.torlanix.data.model.login.CountryProfile

suspend fun checkPhoneNumberCoroutine(
    logErrors: Boolean,
    presenter: LoginPresenter,
    countryProfile: CountryProfile,
    phoneNumber: String,
    mobileLoginSuccess: (() -> Unit)?,
    messageCellPhone: String?
) {
    try {
        val response = presenter.repo.checkPhoneNumber(
            countryProfile.getAliasCode().uppercase(),
            phoneNumber
        )
        // invoke() yields Unit, so the elvis branch runs only when no success callback was passed.
        // For other codes, a null message shows nothing.
        when (response.returnCode) {
            "API3701" ->
                mobileLoginSuccess?.invoke() ?: presenter.view.showLoginError(messageCellPhone ?: "")

            "API3702" ->
                response.message
                    ?.let { presenter.view.navigateToLogin(it) }

            else ->
                response.message
                    ?.let { presenter.view.showAccountError(it) }
        }
    } catch (throwable: Throwable) {
        if (logErrors) {
            throwable.handleError()
        }
    } finally {
        presenter.view.hideProgress()
    }
}
