package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs

/**
 * The e-invoice detail web page (route MyInvoiceDetailRoute): the invoice page at its
 * MyInvoiceDetailFragmentArgs url.
 */
class MyInvoiceDetailFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let { startUrl = MyInvoiceDetailFragmentArgs.fromBundle(it).url }
        super.onCreate(savedInstanceState)
    }
}
