package com.torlanix.base.router.args

import android.os.Bundle

/**
 * Arguments of the pay-promotion web page (CalteLinWebViewFragment, app.route.calteLinWebRoute):
 * the page's [url] and whether the page shows its controls ([hasControls], the route's displayIcon).
 */
data class CalteLinWebFragmentArgs(
    val url: String,
    val hasControls: Boolean,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("url", url)
        putBoolean("hasControls", hasControls)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CalteLinWebFragmentArgs =
            CalteLinWebFragmentArgs(bundle.getString("url").orEmpty(), bundle.getBoolean("hasControls"))
    }
}
