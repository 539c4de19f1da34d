package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle

/**
 * Arguments of the set-password page (LoginRegisterFragment), in the order the SMS code page and
 * LoginRegisterBundle pass them: the verified phone's country code and number, whether it is the
 * password-reset flow, the phone's country profile id, whether it is the open (registration) flow;
 * [fromSimpleLogin]: opened from the simple login page (no opt-in box then).
 */
data class LoginRegisterFragmentArgs(
    val countryCode: String,
    val phoneNumber: String,
    val isResetPassword: Boolean,
    val countryProfileId: Int,
    val openFlow: Boolean,
    val fromSimpleLogin: Boolean = false,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("countryCode", countryCode)
        putString("phoneNumber", phoneNumber)
        putBoolean("isResetPassword", isResetPassword)
        putInt("countryProfileId", countryProfileId)
        putBoolean("openFlow", openFlow)
        putBoolean("fromSimpleLogin", fromSimpleLogin)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginRegisterFragmentArgs = LoginRegisterFragmentArgs(
            bundle.getString("countryCode") ?: "",
            bundle.getString("phoneNumber") ?: "",
            bundle.getBoolean("isResetPassword"),
            bundle.getInt("countryProfileId"),
            bundle.getBoolean("openFlow"),
            bundle.getBoolean("fromSimpleLogin"),
        )
    }
}
