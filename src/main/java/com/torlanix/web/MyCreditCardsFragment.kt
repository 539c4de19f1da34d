package com.torlanix.web

import android.os.Bundle

/** The member's saved credit cards (the member zone's credit card row): the shop's web page MyCreditCards ([ShopWebPages.pageUrl]). */
class MyCreditCardsFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        startUrl = ShopWebPages.pageUrl("MyCreditCards")
        super.onCreate(savedInstanceState)
    }
}
