package com.torlanix.module.login.socialsignin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.args.ArgsLazy
import app.brilavia.PasswordSettingRepository
import app.dialog2.BindCardPresenter
import app.garvinor.LoginRouteConfig
import app.intent.RouteFactory
import app.dialog2.LoginInputConfig
import app.dialog2.PhoneNumberInputPresenter
import app.errorhandling.DisposableBag
import app.login2.LoginPreferences
import app.login3.LoginPhoneRepo
import app.login3.LoginViewModel
import app.login3.StringResourceIds
import app.dialog.AlertDialogHelper
import app.dialogs.SocialSignInDialogClickListener
import member.dialog.DialogUtils
import app.member.auth.SignUpStep
import app.settings.AppConfig
import clicks.ClickHandler
import com.torlanix.module.login.R
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.nineyirouter.routeargs.argsgen.SocialSignInRegisterFragmentArgs
import socialsignin.SocialSignInPhoneCallback
import socialsignin.SocialSignInRegisterRepository
import socialsignin.SocialSignInRegisterViewModelFactory
import viewmodel.RegisterViewModelFactory

/**
 * The social sign-in register page (route routingSocialSignInRegisterFragment, opened by the login
 * page after a Facebook/LINE sign-in with [SocialSignInRegisterFragmentArgs.verifyType]): the
 * member's phone number with its country code (PhoneNumberInputPresenter driving a
 * BindCardPresenter input, the third-party phone check's layout) and the next step, which clears
 * the input's error state and submits it (clicks.ClickHandler kind 3). The register step
 * (SocialSignInDialogClickListener kind 2) runs on [registerViewModel] and picks the provider by the
 * stored login type [loginViewModel] reads. The next step checks the number (socialsignin.SocialSignInPhoneCallback):
 * a number that can be used asks whether to send it the SMS code, whose OK starts the register step; a
 * number that can't shows its error; another answer's message is shown in a dialog. The register step's answer opens the
 * SMS code page ([SocialSignInRegisterViewModel.checksum]) or shows its message.
 */
class SocialSignInRegisterFragment : AbstractLoginFragment() {
    val args by ArgsLazy(SocialSignInRegisterFragmentArgs::class) { requireArguments() }
    private val disposableBag = DisposableBag()
    lateinit var mPhoneNumberInputPresenter: PhoneNumberInputPresenter
    lateinit var mPhoneNumberInputMvpView: BindCardPresenter

    /** The login state shared by the screen's login pages (the stored login type and the social sign-in token), as the login pages build it. */
    val loginViewModel: LoginViewModel by activityViewModels {
        RegisterViewModelFactory(LoginPhoneRepo(LoginPreferences(requireContext().applicationContext)), PasswordSettingRepository())
    }

    /**
     * The register request's state. Its repository sends the social sign-in token this page's login state
     * holds (the one the screen's login page signed in with) and the page's sign-up step; the tree names no
     * verify method for this page, so none (0) is sent.
     */
    val registerViewModel: SocialSignInRegisterViewModel by viewModels {
        SocialSignInRegisterViewModelFactory(
            SocialSignInRegisterRepository(loginViewModel.getSocialLoginToken(), 0, SignUpStep.from(args.verifyType))
        )
    }

    /** The register state under the name the number's check reads ([registerViewModel]). */
    val viewModel: SocialSignInRegisterViewModel
        get() = registerViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.login_thirdparty_phonecheck_fragment, container, false)
        val inputView = root.findViewById<View>(R.id.id_thirdparty_login_phone_number_input)!!
        mPhoneNumberInputPresenter = PhoneNumberInputPresenter(disposableBag, LoginInputConfig(AppConfig.shopId, root.context))
        mPhoneNumberInputMvpView = BindCardPresenter(mPhoneNumberInputPresenter, inputView)
        mPhoneNumberInputPresenter.attachView(mPhoneNumberInputMvpView)
        mPhoneNumberInputPresenter.setListener(SocialSignInPhoneCallback(this))
        registerViewModel.phoneNumberState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SocialSignInRegisterViewModel.PhoneCheckState.ErrorMessageState -> mPhoneNumberInputPresenter.showError(state.message)
                SocialSignInRegisterViewModel.PhoneCheckState.PhoneNumberExistsState -> DialogUtils.showLoginConfirmDialog(
                    requireActivity(),
                    String.format(getString(StringResourceIds.login_phone_number_with_country_code_format),
                        mPhoneNumberInputPresenter.countryCode, mPhoneNumberInputPresenter.phoneNumber),
                    getString(StringResourceIds.login_thirdparty_phonecheck_sendsms_text),
                    SocialSignInDialogClickListener(this, 2),
                    null,
                )
            }
        }
        registerViewModel.errorMessage.observe(viewLifecycleOwner) { AlertDialogHelper.showMessageDialog(requireActivity(), it, null) }
        registerViewModel.infoMessage.observe(viewLifecycleOwner) { AlertDialogHelper.showMessageDialog(requireActivity(), it, null) }
        // the code sent: on to the SMS code page, as the login page goes there (LoginMainViewImpl.onSocialLoginRequested)
        registerViewModel.checksum.observe(viewLifecycleOwner) { checksum ->
            val meta = RouteFactory.loginChecksumRoute(mPhoneNumberInputPresenter.countryCode, mPhoneNumberInputPresenter.selectedCountryId,
                mPhoneNumberInputPresenter.phoneNumber, SignUpStep.Register.value, false, checksum.isSmsOutOfLimit, "", checksum.isOpenFlow)
            meta.withInfo(LoginRouteConfig)
            meta.navigate(requireActivity(), null)
        }
        root.findViewById<Button>(R.id.login_thirdparty_phoneverify_nextstep)!!.setOnClickListener(ClickHandler(this, 3))
        return root
    }

    override fun onResume() {
        super.onResume()
        mPhoneNumberInputMvpView.resume()
    }

    override fun onPause() {
        super.onPause()
        mPhoneNumberInputMvpView.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposableBag.clearDisposables()
    }
}
