package com.torlanix.web

import android.os.Bundle

/**
 * The shop's service introduction (AppNavigator.buildShopServiceIntro): the web page at the
 * "com.torlanix.extra.url" argument.
 */
class ShopServiceIntroFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString("com.torlanix.extra.url")
        hasValidUrl = !url.isNullOrBlank()
    }
}
