package com.torlanix.module.login.fragments

import app.errorhandling.DisposableBag
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.facebook.login.g_2
import com.torlanix.module.login.R
import com.torlanix.nineyirouter.routeargs.argsgen.LoginThirdPartyPhoneVerifyFragmentArgs
import app.dialog2.LoginInputConfig
import app.dialog2.PhoneNumberInputPresenter
import app.dialog2.PhoneNumberInputPresenterImpl
import app.dialog2.PhoneNumberInputView
import app.dialog2.PhoneNumberInputViewImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.endpoint.BindCardViewFinishClickListener
import xh.ArgsLazy

class LoginThirdPartyPhoneVerifyFragment : AbstractLoginFragment() {
    private val argsLazy = ArgsLazy(LoginThirdPartyPhoneVerifyFragmentArgs::class) { requireArguments() }
    lateinit var phoneNumberInputPresenter: PhoneNumberInputPresenter
    lateinit var phoneNumberInputView: PhoneNumberInputView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.login_thirdparty_phonecheck_fragment, container, false)
        val inputView = root.findViewById<View>(R.id.id_thirdparty_login_phone_number_input)
        with(PhoneNumberInputPresenterImpl(disposableBag = DisposableBag(),
            config = LoginInputConfig(afterLoginHolder.vipMemberView?.countryCode ?: -1, root.context)
            )) {
            phoneNumberInputPresenter = this
        }
        // Throws if the layout lacks the phone number input view.
        phoneNumberInputView = PhoneNumberInputViewImpl(phoneNumberInputPresenter, inputView!!)
        // The view is attached before start so the presenter has a view to drive once it starts.
        phoneNumberInputPresenter.attach(phoneNumberInputView)
        phoneNumberInputPresenter.start()
        phoneNumberInputPresenter.setListener(
            BindCardViewFinishClickListener(this)
        )

        val nextStepBtn = root.findViewById<Button>(R.id.login_thirdparty_phoneverify_nextstep)
        nextStepBtn.setOnClickListener(
            g_2(this, 3)
        )
        return root
    }

    override fun onResume() {
        super.onResume()
        // The input view is resumed and paused together with the fragment.
        phoneNumberInputView.resume()
    }

    override fun onPause() {
        super.onPause()
        phoneNumberInputView.pause()
    }

    val job = Job()

    /**
     * The scope runs on the main thread. Cancelling job cancels every coroutine started in it.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)
}
