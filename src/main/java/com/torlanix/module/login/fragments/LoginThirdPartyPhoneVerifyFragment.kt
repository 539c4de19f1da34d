/*
 * Collects and verifies a phone number during third-party login. onCreateView builds a
 * PhoneNumberInputPresenter that shares this fragment's DisposableBag, wraps the input view, and
 * attaches the two to each other. The presenter reports back through a listener bound to this
 * fragment, and the next button gets its own click listener. Pause and resume are forwarded to the
 * input view. onDestroyView clears the shared disposables and cancels the job behind loginScope.
 */
package com.torlanix.module.login.fragments

import app.errorhandling.DisposableBag
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.facebook.login.PhoneVerifyNextClickListener
import com.torlanix.module.login.R
import com.torlanix.nineyirouter.routeargs.argsgen.LoginThirdPartyPhoneVerifyFragmentArgs
import app.dialog2.LoginInputConfig
import app.dialog2.PhoneNumberInputPresenter
import app.dialog2.PhoneNumberInputPresenter as PhoneNumberInputPresenterImpl
import app.dialog2.PhoneNumberInputView
import app.dialog2.BindCardPresenter as PhoneNumberInputViewImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.endpoint.LoginRevokeAdapter as BindCardViewFinishClickListener
import app.args.ArgsLazy
import app.settings.AppConfig
import io.reactivex.disposables.Disposable

class LoginThirdPartyPhoneVerifyFragment : AbstractLoginFragment() {
    val args by ArgsLazy(LoginThirdPartyPhoneVerifyFragmentArgs::class) { requireArguments() }
    /**
     * The bag is created once per fragment instance and shared with the presenter, so the
     * presenter's subscriptions and those added through addDisposable are cleared together.
     */
    private val disposableBag = DisposableBag()
    lateinit var phoneNumberInputPresenter: PhoneNumberInputPresenter
    lateinit var phoneNumberInputView: PhoneNumberInputView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.login_thirdparty_phonecheck_fragment, container, false)
        val inputView = root.findViewById<View>(R.id.id_thirdparty_login_phone_number_input)
        // The input config is built from AppConfig.shopId and the inflated root's context.
        with(PhoneNumberInputPresenterImpl(disposableBag,
            LoginInputConfig(AppConfig.shopId, root.context)
            )) {
            phoneNumberInputPresenter = this
        }
        // The !! throws at once if the layout has no view with this id.
        phoneNumberInputView = PhoneNumberInputViewImpl(phoneNumberInputPresenter, inputView!!)
        // The view must be attached before the listener is set and before resume reaches
        // phoneNumberInputView.
        phoneNumberInputPresenter.attachView(phoneNumberInputView)
        phoneNumberInputPresenter.setListener(
            BindCardViewFinishClickListener(this)
        )

        val nextStepBtn = root.findViewById<Button>(R.id.login_thirdparty_phoneverify_nextstep)!!
        nextStepBtn.setOnClickListener(
            PhoneVerifyNextClickListener(this, 3)
        )
        return root
    }

    override fun onResume() {
        super.onResume()
        phoneNumberInputView.resume()
    }

    override fun onPause() {
        super.onPause()
        phoneNumberInputView.pause()
    }

    val job = Job()

    /**
     * Work launched in this scope runs on the main thread and stops when job is cancelled in
     * onDestroyView.
     */
    val loginScope = CoroutineScope(Dispatchers.Main + job)

    /** Keeps [disposable] (the phone register request) until the page's view goes. */
    fun addDisposable(disposable: Disposable) = disposableBag.addDisposable(disposable)

    override fun onDestroyView() {
        super.onDestroyView()
        // The bag is cleared before the job is cancelled, which ends pending requests together
        // with the view.
        disposableBag.clearDisposables()
        job.cancel()
    }

    companion object {
        /** Read by FragmentDialogClickListener's kind 1 (the decompiler's class-initialisation read). */
        @JvmField
        val STATIC_INIT = 0
    }
}
