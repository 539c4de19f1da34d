package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the purchase-history web page (TradesHistoryWebFragment): the link it opens. */
data class TradesHistoryWebFragmentArgs(
    val url: String,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("url", url)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TradesHistoryWebFragmentArgs =
            TradesHistoryWebFragmentArgs(requireNotNull(bundle.getString("url")) { "url is required" })
    }
}
