package com.torlanix.brivanor.v3.cardmanager.forgetcard

/** The expired-code popup's resend button: sends the member a new verify code by SMS (the verify page's view model). */
class ResendClickCallback(private val fragment: VerifyCodeFragment) : () -> Unit {
    override fun invoke() {
        fragment.verifyCodeViewModel.sendVerifyCode()
    }
}
