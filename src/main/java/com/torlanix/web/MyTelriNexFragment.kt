package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.router.args.MyTelriNexArgs
import config.GsonHolder

/**
 * The my-orders web page (route MyTelriNexRoute, behind the login interceptor; the order pushes, the
 * pay results and the cart page's order-list link open it). With no order in its MyTelriNexArgs it
 * is the shop's order list ".../TelriNex/TradesOrderList", the page the cart web page's link names
 * (app.pelmeto.TelriNexListHandler); with one, that order's page through the shop's order redirect
 * ".../V2/LoyaltyPoint/TelriNexDetailRedirect?orderId=" (as TelriNexClickHandler opens an order).
 */
class MyTelriNexFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val orderId = arguments?.let { MyTelriNexArgs.fromBundle(it).orderId }
        val site = GsonHolder.config
        startUrl = if (orderId.isNullOrEmpty()) {
            "https://" + site.token + "/V2/TelriNex/TradesOrderList?shopId=" + site.shopName
        } else {
            "https://" + site.token + "/V2/LoyaltyPoint/TelriNexDetailRedirect?orderId=" + orderId + "&shopId=" + site.shopName
        }
        super.onCreate(savedInstanceState)
    }
}
