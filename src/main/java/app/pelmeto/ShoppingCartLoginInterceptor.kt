/*
 * Handles a login-page request made while the shopping cart is open, instead of letting it load.
 * The request must have the V2 login index as its path, and its rt query parameter must point to
 * the shopping-cart index. FeatureFlags then decides whether the onAlreadyLogin callback runs or
 * the cart route is reopened. Any other request returns false.
 */
package app.pelmeto

import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.core.net.toUri
import app.helper.FeatureFlags
import app.router.RouteFactory
import app.router.shoppingCartV2Route
import app.util.normalizePath
import app.pelmeto.urloverride.RequestInterceptor
import app.pelmeto.urloverride.WebScope
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

class ShoppingCartLoginInterceptor(
    private val context: ShoppingCartV2Activity,
    private val onAlreadyLogin: () -> Unit
) : RequestInterceptor {
    override fun shouldIntercept(
        scope: WebScope,
        request: WebResourceRequest?
    ): Boolean {
        val originalUrl = request?.url
        val redirectUrl: Uri? = runCatching { originalUrl?.getQueryParameter("rt")?.toUri() }.getOrNull()

        runCatching {
            // matches tests the whole path, so the .* on both sides lets a path such as
            // /Account/V2/Login/Index match.
            val isLoginUrl = originalUrl?.path?.matches(Regex(".*(?i)/V2/Login/Index.*", RegexOption.IGNORE_CASE)) == true
            val isShoppingCartUrl: Boolean = redirectUrl
                ?.path
                ?.normalizePath()
                ?.matches(Regex(".*/shoppingcart/index.*", RegexOption.IGNORE_CASE)) == true

            // runCatching is inline, so this return leaves shouldIntercept itself.
            if (!isLoginUrl || !isShoppingCartUrl) {
                return false
            }
        }.onFailure {
            return false
        }

        // 已登入狀態下交給 onAlreadyLogin 處理
        if (FeatureFlags.isEnabled()) {
            onAlreadyLogin()
        } else {
            // Otherwise the cart is reopened through its route (the cart page itself: an empty page).
            RouteFactory.shoppingCartV2Route(
                ShoppingCartV2Arg("")
            ).navigate(context, null)
        }

        return true
    }
}
