package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the e-invoice detail web page (MyInvoiceDetailFragment): the invoice page link it opens. */
data class MyInvoiceDetailFragmentArgs(
    val url: String,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("url", url)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyInvoiceDetailFragmentArgs =
            MyInvoiceDetailFragmentArgs(requireNotNull(bundle.getString("url")) { "url is required" })
    }
}
