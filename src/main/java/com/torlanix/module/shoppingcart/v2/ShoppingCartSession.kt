package com.torlanix.module.shoppingcart.v2

import android.content.Context
import app.navigation.CookieDomainList
import app.settings.WebViewSettings
import kotlinx.coroutines.flow.StateFlow

/**
 * The web cart's session ([ShoppingCartV2Activity.cartSession]): the cart page's link and the
 * domains the shop's cookies are held under, both from the web view settings.
 */
class ShoppingCartSession(context: Context) {
    val settings = Settings(WebViewSettings(context).customWebViewLink)

    val cookieDomains: StateFlow<List<String>> = CookieDomainList(context).domains

    /** The cart page's link ([WebViewSettings.customWebViewLink]). */
    class Settings(val webViewUrl: String)
}
