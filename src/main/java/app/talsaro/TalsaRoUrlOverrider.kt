/*
 * Intercepts web requests whose host contains easycard.page.link and handles them instead of the
 * caller. On a match, it navigates to a web content route built from MyTelriNex args. It then
 * forwards the full URL as an ACTION_VIEW intent through the context of the TalsaRoPayment stored
 * in TalsaRoSession, and finally closes the current page.
 */
package app.talsaro

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import app.router.RouteFactory
import app.router.webViewContentRoute
import app.bundle.MyTelriNexArgsFactory
import app.pelmeto.urloverride.WebScope
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

/**
 * 攔截EasyWallet 回到WebView 的跳轉 URL
 *
 * - 攔截`easycard.page.link`，導向訂單頁面、將網址交給 TalsaRo 並關閉目前頁面
 */
class TalsaRoUrlOverrider(
    activity: ShoppingCartV2Activity,
    private val holder: TalsaRoSession,
) : (WebScope, WebResourceRequest?) -> Boolean {

    private val context: Context = activity

    override fun invoke(webScope: WebScope, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString().orEmpty()
        // A parse failure gives a null host, which counts as no match.
        val host = try {
            Uri.parse(url).host
        } catch (_: Exception) {
            null
        }

        // Returning false leaves any other URL to the caller.
        if (host?.contains("easycard.page.link") != true) return false

        MyTelriNexArgsFactory.createBundle(null)
            .let { WebActivityArgs("com.torlanix.base.router.args.MyTelriNex", it) }
            .let(RouteFactory::webViewContentRoute)
            .navigate(context, null)

        // With no stored instance, the URL is not forwarded, but the navigation and finish still
        // happen.
        holder.sdk?.let { sdk ->
            val returnUrl = Uri.parse(url)
            Intent(Intent.ACTION_VIEW, returnUrl).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.let { sdk.context.startActivity(it) }
        }

        // The page is finished only when the context is an Activity.
        if (context is Activity) context.finish()
        return true
    }
}
