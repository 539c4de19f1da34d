package com.torlanix.web

import android.os.Bundle

/** The member's invoice books (the member zone's invoice row): the shop's web page MyInvoiceBooks ([ShopWebPages.pageUrl]). */
class MyInvoiceBooksFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        startUrl = ShopWebPages.pageUrl("MyInvoiceBooks")
        super.onCreate(savedInstanceState)
    }
}
