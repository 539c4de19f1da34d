package com.torlanix.brivanor

import android.os.Bundle
import com.torlanix.web.ShopWebPages
import com.torlanix.web.WebViewWithControlsFragment

/**
 * The loyalty points' swap page (route PointSwapRelayWebViewRoute; the points page's swap entry
 * opens it when the VIP display settings show it): the shop's web page PointSwapRelay
 * ([ShopWebPages.pageUrl]), which relays the member to the point-swap partner.
 */
class PointSwapRelayWebView : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        startUrl = ShopWebPages.pageUrl("PointSwapRelay")
        super.onCreate(savedInstanceState)
    }
}
