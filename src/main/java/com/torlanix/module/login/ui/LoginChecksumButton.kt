package com.torlanix.module.login.ui

import android.content.Context
import android.util.AttributeSet
import app.login.button.LoginButtonSpec

/**
 * The SMS code page's buttons (next step, resend, dial): a LoginAppButton whose look is given by the
 * sign-in method's checksum mode.
 */
class LoginChecksumButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LoginAppButton(context, attrs) {

    fun setLoginChecksumMode(mode: LoginButtonSpec) = setLoginAppMode(mode)
}
