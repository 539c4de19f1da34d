package com.torlanix.base.router.args

import android.os.Bundle

/**
 * Arguments of ContentFragmentHolderActivity: the route key of the screen it hosts and that
 * screen's own arguments. Opened with the content-redirect action (a /page/{code} link), the
 * activity reads them as the fragment class it instantiates ("targetName") and its arguments
 * ("targetArguments"), the extras ContentFragmentLaunchAction gives.
 */
data class ContentRedirectActivityArgs(
    val route: String,
    val bundle: Bundle? = null,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("route", route)
        putBundle("bundle", bundle)
        putString("targetName", route)
        putBundle("targetArguments", bundle)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContentRedirectActivityArgs = ContentRedirectActivityArgs(
            requireNotNull(bundle.getString("route")) { "route is required" },
            bundle.getBundle("bundle"),
        )
    }
}
