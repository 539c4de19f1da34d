package com.facebook.login

import android.view.View
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment

/**
 * Decompiler-merged click listener: [kind] picks whose click it is. Kind 3 is the third-party login phone
 * check's "next step" button: the phone input confirms the entered number (LoginRevokeAdapter then checks it).
 * The tree names no other kind.
 */
class PhoneVerifyNextClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            3 -> (target as LoginThirdPartyPhoneVerifyFragment).phoneNumberInputPresenter.confirm()
            else -> throw IllegalStateException("PhoneVerifyNextClickListener: unknown kind $kind")
        }
    }
}
