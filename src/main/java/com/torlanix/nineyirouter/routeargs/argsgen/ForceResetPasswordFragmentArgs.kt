package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle

/**
 * Arguments of the forced password-reset page (ForceResetPasswordFragment), in the order
 * ForceResetPasswordBundle passes them: the member's phone country code, its country profile id,
 * the phone number and the shop.
 */
data class ForceResetPasswordFragmentArgs(
    val countryCode: String?,
    val countryProfileId: Int,
    val phoneNumber: String?,
    val shopId: Int,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("countryCode", countryCode)
        putInt("countryProfileId", countryProfileId)
        putString("phoneNumber", phoneNumber)
        putInt("shopId", shopId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForceResetPasswordFragmentArgs = ForceResetPasswordFragmentArgs(
            bundle.getString("countryCode"),
            bundle.getInt("countryProfileId"),
            bundle.getString("phoneNumber"),
            bundle.getInt("shopId"),
        )
    }
}
