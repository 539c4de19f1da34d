package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle

/**
 * Arguments of the SMS code page (LoginChecksumFragment), in the order RouteFactory.loginChecksumRoute
 * passes them: the phone's country code and profile, the phone number, the verification type,
 * whether it is the password-reset flow, whether the day's SMS limit is reached, a token, and
 * whether it is the open (registration) flow.
 */
data class LoginChecksumFragmentArgs(
    val countryCode: String?,
    val countryProfileId: Int,
    val phoneNumber: String?,
    val verifyType: String,
    val isResetPassword: Boolean,
    val isSmsOutOfLimit: Boolean,
    val token: String?,
    val openFlow: Boolean,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("countryCode", countryCode)
        putInt("countryProfileId", countryProfileId)
        putString("phoneNumber", phoneNumber)
        putString("verifyType", verifyType)
        putBoolean("isResetPassword", isResetPassword)
        putBoolean("isSmsOutOfLimit", isSmsOutOfLimit)
        putString("token", token)
        putBoolean("openFlow", openFlow)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginChecksumFragmentArgs = LoginChecksumFragmentArgs(
            bundle.getString("countryCode"),
            bundle.getInt("countryProfileId"),
            bundle.getString("phoneNumber"),
            bundle.getString("verifyType") ?: "",
            bundle.getBoolean("isResetPassword"),
            bundle.getBoolean("isSmsOutOfLimit"),
            bundle.getString("token"),
            bundle.getBoolean("openFlow"),
        )
    }
}
