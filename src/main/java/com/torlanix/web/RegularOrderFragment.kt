package com.torlanix.web

import android.os.Bundle

/**
 * The member's regular (subscription) orders (route RegularOrderFragmentRoute, behind the login
 * interceptor; a regular-order or subscription-order push opens it): the shop's web page
 * RegularOrder ([ShopWebPages.pageUrl]).
 */
class RegularOrderFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        startUrl = ShopWebPages.pageUrl("RegularOrder")
        super.onCreate(savedInstanceState)
    }
}
