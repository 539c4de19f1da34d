package com.torlanix.web

import android.os.Bundle

/**
 * The member's address book (route MyLocationBooksRoute, behind the login interceptor; the member
 * zone, the service description and the add-address button open it): the shop's web page
 * MyLocationBooks ([ShopWebPages.pageUrl]).
 */
class MyLocationBooksFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        startUrl = ShopWebPages.pageUrl("MyLocationBooks")
        super.onCreate(savedInstanceState)
    }
}
