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
import app.jalbevik.listeners.DispatchClickListener
import app.login.afterlogin.AfterLoginHelper
import app.resources.R
import app.routing.RouteDestinationIds
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.routeargs.argsgen.LoginPasswordFragmentArgs
import config.AppConfigProvider
import config.AppModuleConfig

/**
 * The phone sign-in's password page (the login page opens it for a member's number that has a
 * password, API3021): the number it signs in, the password field, the sign-in button
 * (DispatchClickListener kind 1: LoginPasswordCoroutine) and "forgot password" (asks, then goes back
 * to the login page to sign in with an SMS code).
 */
class LoginPasswordFragment : AbstractLoginFragment(), LoginPasswordView {

    var passwordInput: EditText? = null
    lateinit var mLoginPasswordPresenter: LoginPasswordPresenter

    private val args: LoginPasswordFragmentArgs by lazy { LoginPasswordFragmentArgs.fromBundle(requireArguments()) }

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
    }

    override fun onDestroy() {
        super.onDestroy()
        mLoginPasswordPresenter.job.cancel()
    }

    /** "Forgot password": on yes, back to the login page (its main route) to sign in with an SMS code. */
    private fun showForgetPasswordDialog() {
        DialogHelper.showDialog(
            requireContext(),
            message = getString(R.string.login_password_forget_passwd_dialog_tip),
            positiveListener = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                val routeMeta = NyRouter.findRouteByResId(RouteDestinationIds.routingLoginMainFragment)
                prepareRoute(routeMeta)
                routeMeta.navigate(activity, null)
            },
            posButtonWording = getString(R.string.login_password_forget_passwd_yes),
            negativeListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
            negButtonWording = getString(R.string.login_password_forget_passwd_no),
        )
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
