package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle

/** Arguments of the third-party login web page: the page's [url] (key "url", routeargs.ThirdPartyReadyWebArgs). */
data class LoginThirdPartyReadyWebFragmentArgs(
    val url: String?,
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginThirdPartyReadyWebFragmentArgs =
            LoginThirdPartyReadyWebFragmentArgs(bundle.getString("url"))
    }
}
