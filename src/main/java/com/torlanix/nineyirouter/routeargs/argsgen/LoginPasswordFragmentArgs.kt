package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle

/**
 * Arguments of the password page (LoginPasswordFragment), in the order LoginPasswordBundle passes
 * them: the phone's country code and country profile, and the phone number.
 */
data class LoginPasswordFragmentArgs(
    val countryCode: String,
    val countryProfileId: Int,
    val phoneNumber: String,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("countryCode", countryCode)
        putInt("countryProfileId", countryProfileId)
        putString("phoneNumber", phoneNumber)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginPasswordFragmentArgs = LoginPasswordFragmentArgs(
            bundle.getString("countryCode") ?: "",
            bundle.getInt("countryProfileId"),
            bundle.getString("phoneNumber") ?: "",
        )
    }
}
