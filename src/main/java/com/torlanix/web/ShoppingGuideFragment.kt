package com.torlanix.web

import android.os.Bundle

/**
 * The shop's shopping guide (route ShoppingGuideFragmentRouteInfo, behind the login interceptor;
 * the member zone's shopping-guide entry opens it): the shop's web page ShoppingGuide
 * ([ShopWebPages.pageUrl]).
 */
class ShoppingGuideFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        startUrl = ShopWebPages.pageUrl("ShoppingGuide")
        super.onCreate(savedInstanceState)
    }
}
