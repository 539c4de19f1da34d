package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the order detail web page (MyTradesDetailV2): the order page link it opens. */
data class MyTradesDetailFragmentArgs(
    val url: String,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("url", url)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyTradesDetailFragmentArgs =
            MyTradesDetailFragmentArgs(requireNotNull(bundle.getString("url")) { "url is required" })
    }
}
