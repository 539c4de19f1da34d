package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle

/**
 * Arguments of the independent (third-party based) login page, as AuthPageBundle writes them:
 * the login screen's own extras ([bundle], under "extras": its LoginMainActivityArgs) and whether
 * the page was opened from an auth page.
 */
data class IndependentThirdPartyLoginWebFragmentArgs(
    val bundle: Bundle?,
    val isFromAuthPage: Boolean = false,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putBundle("extras", bundle)
        putBoolean("isFromAuthPage", isFromAuthPage)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IndependentThirdPartyLoginWebFragmentArgs =
            IndependentThirdPartyLoginWebFragmentArgs(bundle.getBundle("extras"), bundle.getBoolean("isFromAuthPage"))
    }
}
