package com.torlanix.module.login.password

import analytics.AnalyticsSessionId
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.config2.LoginContext
import app.dialog.DialogHelper
import app.errorhandling.createSubscriber
import app.garvinor.LoginRouteConfig
import app.intent.RouteFactory
import app.jalbevik.listeners.DispatchClickListener
import app.login.afterlogin.AfterLoginHelper
import app.member.auth.SignUpStep
import app.resources.R
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.nineyirouter.routeargs.argsgen.LoginPasswordFragmentArgs
import config.AppConfigProvider
import config.AppModuleConfig
import login.LoginMainRepository
import login.ResetPasswordRequestLambda
import recaptcha.token.TokenRepository

/**
 * The phone sign-in's password page (the login page opens it for a member's number that has a
 * password, API3021): the number it signs in, the password field, the sign-in button
 * (DispatchClickListener kind 1: LoginPasswordCoroutine) and "forgot password" (asks, then asks for
 * the password reset, whose SMS code page sets a new password).
 */
class LoginPasswordFragment : AbstractLoginFragment(), LoginPasswordView {

    var passwordInput: EditText? = null
    lateinit var mLoginPasswordPresenter: LoginPasswordPresenter

    private val args: LoginPasswordFragmentArgs by lazy { LoginPasswordFragmentArgs.fromBundle(requireArguments()) }

    /** The reCAPTCHA token of the reset request. */
    private val tokens = TokenRepository()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appConfig = AppConfigProvider.component as AppModuleConfig
        mLoginPasswordPresenter = LoginPasswordPresenter(
            this,
            args.countryCode,
            args.countryProfileId,
            args.phoneNumber,
            appConfig.shopId,
            appConfig.versionName,
            AfterLoginHelper(loginActivity, appConfig.shopId, mCompositeDisposableHelper),
            AnalyticsSessionId.create(),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_password_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.login_password_phone).text = "+" + args.countryCode + " " + args.phoneNumber
        passwordInput = view.findViewById(R.id.login_password_input)
        view.findViewById<View>(R.id.login_password_login).setOnClickListener(DispatchClickListener(this, 1))
        view.findViewById<View>(R.id.login_password_forget).setOnClickListener { showForgetPasswordDialog() }
        tokens.tokenSource.value.init2(requireActivity())
    }

    override fun onDestroy() {
        super.onDestroy()
        mLoginPasswordPresenter.job.cancel()
        tokens.tokenSource.value.close()
    }

    /** "Forgot password": on yes, the password reset of the member's phone ([requestPasswordReset]). */
    private fun showForgetPasswordDialog() {
        DialogHelper.showDialog(
            requireContext(),
            message = getString(R.string.login_password_forget_passwd_dialog_tip),
            positiveListener = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                requestPasswordReset()
            },
            posButtonWording = getString(R.string.login_password_forget_passwd_yes),
            negativeListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
            negButtonWording = getString(R.string.login_password_forget_passwd_no),
        )
    }

    /**
     * The reset as the login page asks for it (CountryPhoneResultHandler's API3001: ResetPasswordRequestLambda with a
     * reCAPTCHA token); its answer is read as ResetPasswordResultHandler reads it: the code sent (API3001, API3154: no
     * SMS left) opens the reset's SMS code page, a refusal (API3155, API3159) shows its message.
     */
    private fun requestPasswordReset() {
        val appConfig = AppConfigProvider.component as AppModuleConfig
        val request = ResetPasswordRequestLambda(args.countryCode, args.countryProfileId, args.phoneNumber,
            LoginMainRepository(appConfig.shopId, appConfig.versionName, tokens))
        showLoading()
        mCompositeDisposableHelper.addDisposable(tokens.tokenFlowable().flatMap(request).doFinally { hideLoading() }
            .subscribeWith(createSubscriber<LoginReturnCode> {
                when (it.ReturnCode) {
                    "API3001", "API3154" -> RouteFactory.loginChecksumRoute(args.countryCode, args.countryProfileId,
                        args.phoneNumber, SignUpStep.ResetPassword.value, true, it.ReturnCode == "API3154", "", true)
                        .apply { withInfo(LoginRouteConfig) }.navigate(requireActivity(), null)
                    "API3155", "API3159" -> showLoginError(it.Message.orEmpty())
                }
            }))
    }

    override fun showLoading() = loadingHelper.showProgress()

    override fun hideLoading() = loadingHelper.hideProgress()

    override fun showEmptyPasswordError() {
        passwordInput?.error = getString(R.string.login_password_input_password_hint)
    }

    override fun showLoginError(message: String) {
        DialogHelper.showMessageDialog(requireContext(), message, null)
    }

    companion object {
        /** Read by the page's dialog listeners (MultiDialogClickListener kind 0); the value is not used. */
        const val classInitMarker = 0
    }
}
