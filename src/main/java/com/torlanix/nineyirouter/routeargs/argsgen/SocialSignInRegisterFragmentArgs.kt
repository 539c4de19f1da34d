package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle

/** Arguments of the social sign-in register page: the verification type (SignUpStep value). */
data class SocialSignInRegisterFragmentArgs(
    val verifyType: String,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("verifyType", verifyType)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SocialSignInRegisterFragmentArgs =
            SocialSignInRegisterFragmentArgs(bundle.getString("verifyType") ?: "")
    }
}
