/*
 * Reacts to a sent SMS code, which the view model signals through verifyCodeSent on API0001. It
 * marks the fragment's code type as SMS, confirms with a short toast and starts the resend
 * countdown.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.widget.Toast
import app.dialogs.ForgetCardSingletonsC
import app.resource.StringResources

class SmsSentCallback(
    private val fragment: VerifyCodeFragment
) : (ForgetCardSingletonsC) -> Unit {
    override fun invoke(forgetCardSingletonsC: ForgetCardSingletonsC) {
        fragment.codeType = VerifyCodeFragment.CodeType.SMS
        Toast.makeText(
            fragment.requireContext(),
            fragment.requireContext()
                .getString(StringResources.forget_member_card_verify_code_sent),
            Toast.LENGTH_SHORT
        ).show()
        VerifyCodeFragment.startCountDown(fragment)
    }

}
