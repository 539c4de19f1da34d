package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle

/**
 * Arguments of the third-party login's phone check page: the login's [checksum], the token the login page
 * routes it with (key "token": LoginMainViewImpl.showServerMessage, app.intent.TokenBundle).
 */
data class LoginThirdPartyPhoneVerifyFragmentArgs(
    val checksum: String?,
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginThirdPartyPhoneVerifyFragmentArgs =
            LoginThirdPartyPhoneVerifyFragmentArgs(bundle.getString("token"))
    }
}
