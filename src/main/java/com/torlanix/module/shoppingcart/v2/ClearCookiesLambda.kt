/*
 * For each cookie stored for the cart session's web view URL, sets a cookie made of that cookie's
 * name plus ConsentChecker.expiredCookieSuffix(); it runs as the web view's exit callback.
 */
package com.torlanix.module.shoppingcart.v2

import android.webkit.CookieManager

import app.navigation.ConsentChecker

internal class ClearCookiesLambda(
    private val activity: ShoppingCartV2Activity
) : () -> Unit {
    override fun invoke() {
        // clear the cookies of the cart url
        val cookieManager =
            CookieManager.getInstance()
        val webViewUrl =
            activity.cartSession().settings.webViewUrl
        val cookieString =
            cookieManager.getCookie(webViewUrl)
        if (cookieString != null) {
            val cookies: List<String> =
                cookieString.split(";")
            for (i in cookies.indices) {
                val cookieName =
                    cookies[i].split("=").toTypedArray()[0].trim { it <= ' ' }
                cookieManager.setCookie(
                    webViewUrl,
                    cookieName + ConsentChecker.expiredCookieSuffix()
                )
            }
        }
    }
}
