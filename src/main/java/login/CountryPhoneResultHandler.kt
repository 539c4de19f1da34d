/*
 * Reacts to a phone-login return code for a country profile in one of four ways: it moves the view
 * on, resubmits the login, shows an account error, or starts a reset-password request chained on a
 * recaptcha token stream. Codes not listed are ignored. The reset path takes country and number
 * from the presenter's phone input presenter, not from the constructor values, and registers its
 * subscription with the presenter.
 */
package login

import app.errorhandling.createSubscriber
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.LoginReturnCode
import io.reactivex.disposables.Disposable

class CountryPhoneResultHandler(
    private val presenter: LoginPresenter,
    private val profile: CountryProfile,
    private val phoneNumber: String
) : (LoginReturnCode) -> Unit {
    
    override fun invoke(result: LoginReturnCode) {
        when (result.ReturnCode) {
            "API3021" -> {
                presenter.view.onVersionChecked(profile.id, profile.countryCode, phoneNumber)
            }
            "API3023", "API3022" -> {
                presenter.submitPhoneLogin(profile, phoneNumber, result.Message)
            }
            "API3001" -> {
                val phonePresenter = presenter.phoneNumberInputPresenter
                val countryCode = phonePresenter.countryCode
                val countryId = phonePresenter.selectedCountryId
                val cellPhone = phonePresenter.phoneNumber
                
                presenter.view.onLoginCancelled()
                
                val loadingAction = HideProgressOnErrorAction(presenter)
                val resetRequest = ResetPasswordRequestLambda(countryCode, countryId, cellPhone, presenter.repo)
                // Each token is flat-mapped into the reset request, and its results go to
                // ResetPasswordResultHandler. doFinally runs its action on completion, error or
                // disposal.
                val disposable = presenter.repo.recaptchaClient.tokenFlowable()
                    .flatMap(resetRequest)
                    .doFinally(loadingAction)
                    .subscribeWith(
                        createSubscriber(ResetPasswordResultHandler(presenter, countryCode, countryId, cellPhone))
                    ) as Disposable
                presenter.addDisposable(disposable)
            }
            "API3155", "API3029" -> {
                presenter.view.showAccountError(result.Message)
            }
        }
    }
}
