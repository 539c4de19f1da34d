package com.torlanix.base.router.args

import android.os.Bundle

/**
 * Arguments of WebViewContentActivity: the route key of the web page it hosts (named url by its
 * callers) and that page's own arguments.
 */
data class WebActivityArgs(
    val url: String,
    val bundle: Bundle? = null,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("url", url)
        putBundle("bundle", bundle)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebActivityArgs = WebActivityArgs(
            requireNotNull(bundle.getString("url")) { "url is required" },
            bundle.getBundle("bundle"),
        )
    }
}
