/*
 * Runs the step of registration where the user sets a password, and shows the result to the user.
 * During onAttach, onCreate and onViewCreated the fragment reads config values, builds a
 * LoginRegisterPresenter with itself as the view, and binds the views to observers of
 * LoginViewModel LiveData. Those observers and the presenter then call back into the show*
 * methods. These methods hide the loading indicator first and then open a confirm dialog. Each
 * dialog gets its own click callback. Registration settings from RegistrationSettingHolder decide
 * whether the button reads "next step" and whether the opt-in group appears, except in the
 * simple-login and open-flow routes.
 */
package com.torlanix.module.login.fragments

import app.login.callbacks.DialogCallback
import app.login.callbacks.ErrorDialogCallback
import app.login.callbacks.LoginRegisterStateHandler
import app.login.callbacks.PasswordLengthRuleBinder
import app.login.callbacks.PasswordRulesDescriptionBinder
import app.login.callbacks.RegisterButtonTextWatcher
import app.login.callbacks.RegisterLoginSuccessHandler
import app.login.callbacks.RouteToLoginOnClickListener
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.login.afterlogin.RegistrationSettingHolder
import app.zenmetix.RegistrationSettingHelper
import com.google.android.exoplayer2.source.chunk.PasswordInputUpdateListener
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.module.login.R
import com.torlanix.nineyirouter.routeargs.argsgen.LoginRegisterFragmentArgs
import com.torlanix.views.OptionsCheckGroup
import analytics.AnalyticsSessionId
import app.login.presenter.LoginRegisterPresenter
import app.login2.LoginPreferences
import pribebex.listeners.SwitchClickListener
import member.dialog.DialogUtils
import app.login3.LoginPhoneRepo
import app.login3.LoginViewModel
import viewmodel.RegisterViewModelFactory
import app.brilavia.PasswordSettingRepository
import brivanor.barcode.FragmentClickListener
import config.AppConfigProvider
import config.AppModuleConfig
import navargs.ArgsLazy
import app.shoppingcart.ui.LoginRegisterView
import app.theme.ColorThemeManager

class LoginRegisterFragment :
    AbstractLoginFragment(),
    LoginRegisterView {

    /**
     * The route arguments are parsed lazily from requireArguments(), so routeArgs must not be read
     * before the fragment has its arguments.
     */
    private val argsLazy = ArgsLazy(LoginRegisterFragmentArgs::class) { requireArguments() }
    val routeArgs: LoginRegisterFragmentArgs
        get() = argsLazy.value
    /**
     * The factory builds the repositories from the application context, which avoids holding the
     * fragment's context. Because viewModels is scoped to this fragment, the same LoginViewModel
     * and its LiveData values survive a configuration change.
     */
    private val viewModelLazy = viewModels<LoginViewModel> {
        val context = requireContext().applicationContext
        val preferences = LoginPreferences(context)
        RegisterViewModelFactory(
            LoginPhoneRepo(preferences),
            PasswordSettingRepository(),
        )
    }
    val viewModel: LoginViewModel
        get() = viewModelLazy.value
    val deviceIdentifier = AnalyticsSessionId.getSessionId()
    lateinit var finishButton: Button
    lateinit var disableButton: Button
    lateinit var passwordInput: CustomInputTextLayout
    lateinit var passwordLengthRule: TextView
    lateinit var presenter: LoginRegisterPresenter
    lateinit var rulesDescription: TextView
    var optInGroup: OptionsCheckGroup? = null

    @JvmField
    var versionCode: Int = 0
    lateinit var versionName: String

    /**
     * Both fields are filled from AppModuleConfig before super.onAttach. This ordering guarantees
     * they are set before onCreate passes them to the presenter. If versionName were read before
     * this, the lateinit would throw.
     */
    override fun onAttach(context: Context) {
        (AppConfigProvider.component as AppModuleConfig).let {
            versionCode = it.shopId
            versionName = it.versionName
        }

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter holds this fragment as its view, so presenter.view calls later in
        // onViewCreated land back on the show* methods below.
        presenter = LoginRegisterPresenter(
            activity = fragmentActivity,
            versionCode = versionCode,
            versionName = versionName,
            view = this,
            disposableBag = compositeDisposableHelper
        )
        // Load the password rules only once
        if (viewModel.regexNumbers.value == null) {
            // Because regexNumbers is kept in the fragment-scoped view model, re-creating the
            // fragment after rotation finds a value and skips this fetch.
            viewModel.fetchPasswordRegexSetting(true, versionCode)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.login_setting_password_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        passwordLengthRule = view.findViewById(R.id.passwd_length_rule)
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed.
        // Without it, each new view would add another binder to the same LiveData.
        viewModel.regexNumbers.observe(viewLifecycleOwner, Observer(
            PasswordLengthRuleBinder(this)
        ))
        rulesDescription = view.findViewById(R.id.passwd_rules_description)
        viewModel.countryCodes.observe(viewLifecycleOwner, Observer(
            PasswordRulesDescriptionBinder(this)
        ))
        finishButton = view.findViewById(R.id.id_btn_finish)
        ColorThemeManager.getInstance().applyPrimaryButtonStyle(finishButton)

        passwordInput = view.findViewById(R.id.id_et_passwd)
        with(passwordInput) {
            initPasswordInput()
            initInputStyle()
            setInputHandler(PasswordInputUpdateListener())
            setTextChangedListener(RegisterButtonTextWatcher(this@LoginRegisterFragment))
        }

        // The screen starts with the finish button hidden and the disable button shown. The two
        // buttons share one place for the label, showNextStepText.
        finishButton.setOnClickListener(FragmentClickListener(this, 1))
        finishButton.visibility = View.GONE

        disableButton = view.findViewById(R.id.id_btn_disable)
        disableButton.visibility = View.VISIBLE
        // This parses the hex colour white for the disable button's label.
        disableButton.setTextColor(Color.parseColor("#ffffff"))

        // The open-flow description stays at its layout visibility unless the route asks for the
        // open flow.
        if (routeArgs.openFlow) {
            view.findViewById<TextView>(R.id.open_flow_description).visibility = View.VISIBLE
        }

        viewModel.isSocialLoginEnabled.observe(viewLifecycleOwner, Observer(
            LoginRegisterStateHandler(this)
        ))
        viewModel.loginResult.observe(viewLifecycleOwner, Observer(
            RegisterLoginSuccessHandler(this)
        ))

        // Skipped when coming from the simple login or the open flow
        if (!(routeArgs.fromSimpleLogin || routeArgs.openFlow)) {
            val registrationSetting = RegistrationSettingHolder.registrationSetting
            val isOptInWithRequiredProfile = RegistrationSettingHelper.isOptInWithRequiredProfile(registrationSetting)
            val isRequiredProfileOnly = RegistrationSettingHelper.isRequiredProfileOnly(registrationSetting)

            // The label changes to "next step" when either the opt-in-with-required-profile
            // setting or the required-profile-only setting is on.
            if (isOptInWithRequiredProfile || isRequiredProfileOnly) {
                presenter.view.showNextStepText()
            }

            // The opt-in group is shown only for the opt-in-only setting, and isOptInDefault
            // decides whether it starts checked.
            if (RegistrationSettingHelper.isOptInOnly(registrationSetting)) {
                presenter.view.showOptInGroup(RegistrationSettingHelper.isOptInDefault(registrationSetting))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter's job is cancelled here, in the same lifecycle span as onCreate where the
        // presenter was built.
        presenter.job.cancel()
    }

    override fun onPause() {
        super.onPause()
        // The custom keypad is hidden on pause and shown again on resume, so it stays up only
        // while the page is in front.
        passwordInput.hideKeypadView()
    }

    override fun onResume() {
        super.onResume()
        passwordInput.showKeypadView()
    }

    override fun showNextStepText() {
        disableButton.setText(R.string.login_checksum_nextstep)
        finishButton.setText(R.string.login_checksum_nextstep)
    }

    override fun showErrorMessage(message: String) {
        hideProgress()

        // The dialog is opened in onAnimationEnd, so the shake finishes before the message covers
        // the input.
        passwordInput.shake(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                DialogUtils.showLoginConfirmDialog(fragmentActivity, "", message, DialogCallback(), null)
            }
        })
    }

    override fun showInfoMessage(message: String) {
        hideProgress()
        // Each dialog differs only in its click callback. For this info message, that callback is
        // RouteToLoginOnClickListener bound to this fragment.
        DialogUtils.showLoginConfirmDialog(fragmentActivity, "", message, RouteToLoginOnClickListener(this), null)
    }

    override fun showWarning(message: String) {
        hideProgress()
        DialogUtils.showLoginConfirmDialog(fragmentActivity, "", message, ErrorDialogCallback(0), null)
    }

    override fun showDialog(message: String) {
        hideProgress()
        DialogUtils.showLoginConfirmDialog(fragmentActivity, "", message, SwitchClickListener(this, 1), null)
    }

    override fun showOptInGroup(isChecked: Boolean) {
        // requireView throws if there is no view, so this must run between onViewCreated and
        // onDestroyView.
        val optionsCheckGroup: OptionsCheckGroup = requireView().findViewById(R.id.options_check_group)
        optionsCheckGroup.visibility = View.VISIBLE
        // The Notify option falls back to false when there is no registration setting or no
        // entity.
        optionsCheckGroup.setOption(
            OptionsCheckGroup.OptionType.Notify,
            RegistrationSettingHolder.registrationSetting?.registrationSettingEntity?.isEnableOptInSplit ?: false
        )
        optionsCheckGroup.setDefaultChecked(isChecked)
        // The group is kept so code outside this method can read its state. It stays null until
        // this method runs.
        optInGroup = optionsCheckGroup
    }

    override fun showProgress() {
        loadingHelper.show()
    }

    override fun hideProgress() {
        loadingHelper.hide()
    }

    /** Back to the page before (the SMS code page). */
    override fun onBackPressed() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun setLoadingEnabled(isEnable: Boolean) {
        if (isEnable) showProgress() else hideProgress()
    }

    /** The password input's update callback (PasswordInputUpdateListener.onUpdate) reads this and does nothing with it. */
    companion object { const val DEFAULT_VALUE: Int = 0 }
}
