package com.torlanix.module.login.socialsignin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.args.ArgsLazy
import app.dialog2.BindCardPresenter
import app.dialog2.LoginInputConfig
import app.dialog2.PhoneNumberInputPresenter
import app.errorhandling.DisposableBag
import app.settings.AppConfig
import clicks.ClickHandler
import com.torlanix.module.login.R
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.nineyirouter.routeargs.argsgen.SocialSignInRegisterFragmentArgs

/**
 * The social sign-in register page (route routingSocialSignInRegisterFragment, opened by the login
 * page after a Facebook/LINE sign-in with [SocialSignInRegisterFragmentArgs.verifyType]): the
 * member's phone number with its country code (PhoneNumberInputPresenter driving a
 * BindCardPresenter input, the third-party phone check's layout) and the next step, which clears
 * the input's error state and submits it (clicks.ClickHandler kind 3). The number's check and the
 * registration that follow it (socialsignin.SocialSignInPhoneCallback and the register view
 * model, SocialSignInDialogClickListener) are still excluded and not wired.
 */
class SocialSignInRegisterFragment : AbstractLoginFragment() {
    val args by ArgsLazy(SocialSignInRegisterFragmentArgs::class) { requireArguments() }
    private val disposableBag = DisposableBag()
    lateinit var mPhoneNumberInputPresenter: PhoneNumberInputPresenter
    lateinit var mPhoneNumberInputMvpView: BindCardPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.login_thirdparty_phonecheck_fragment, container, false)
        val inputView = root.findViewById<View>(R.id.id_thirdparty_login_phone_number_input)!!
        mPhoneNumberInputPresenter = PhoneNumberInputPresenter(disposableBag, LoginInputConfig(AppConfig.shopId, root.context))
        mPhoneNumberInputMvpView = BindCardPresenter(mPhoneNumberInputPresenter, inputView)
        mPhoneNumberInputPresenter.attachView(mPhoneNumberInputMvpView)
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
