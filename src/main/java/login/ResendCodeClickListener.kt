/*
 * Dialog button listener that dismisses the dialog, cancels the login on the view and refreshes
 * the shared settings if they exist. It then starts a register request chained on the recaptcha
 * token stream, runs a callback on each emitted result, sends results to RegisterResultHandler and
 * hands the subscription to the presenter.
 */
package login

import android.content.DialogInterface
import app.errorhandling.createSubscriber
import app.session.SettingsHolder
import io.reactivex.disposables.Disposable

class ResendCodeClickListener(
    private val view: LoginMainViewImpl
) : DialogInterface.OnClickListener {
    
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        
        val presenter = view.presenter
        presenter.view.onLoginCancelled()
        
        val viewModel = SettingsHolder.getInstance().settings
        viewModel?.refresh()
        
        val phonePresenter = presenter.phoneNumberInputPresenter
        // Number, country code and country id are read at click time from the phone input
        // presenter, so the request uses the latest input.
        val phoneNumber = phonePresenter.phoneNumber
        val countryCode = phonePresenter.countryCode
        val countryId = phonePresenter.selectedCountryId
        
        val loadingAction = CallbackConsumer(LoginResultCompleteLambda(presenter))
        val requestLambda = CreateRegisterRequestLambda(countryCode, countryId, phoneNumber, presenter.repo)
        
        val disposable = presenter.repo.recaptchaClient.tokenFlowable()
            .flatMap(CreateRegisterFlatMapper(requestLambda))
            .doOnNext(loadingAction)
            .subscribeWith(
                createSubscriber(RegisterResultHandler(presenter, countryCode, countryId, phoneNumber))
            ) as Disposable
        presenter.addDisposable(disposable)
    }
}
