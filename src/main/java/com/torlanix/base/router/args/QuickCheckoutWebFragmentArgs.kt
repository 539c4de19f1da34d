package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the quick-checkout web page (QuickCheckoutWebFragment): the page's url. */
data class QuickCheckoutWebFragmentArgs(
    val url: String,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("url", url)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuickCheckoutWebFragmentArgs =
            QuickCheckoutWebFragmentArgs(requireNotNull(bundle.getString("url")) { "url is required" })
    }
}
