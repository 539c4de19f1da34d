/*
 * Passes requests that begin with the configured PaymentType.Line URL to an external ACTION_VIEW
 * route in a new task and reports them as handled. Unlike the payment overriders that open the web
 * content route, it opens no in-app route and leaves the cart activity open.
 */
package app.pelmeto

import android.content.Intent
import android.webkit.WebResourceRequest
import app.config2.PaymentType
import app.settings.AppConfig
import app.pelmeto.urloverride.LambdaRequestInterceptor
import app.pelmeto.urloverride.RequestInterceptor
import app.pelmeto.urloverride.WebScope
import app.pelmeto.urloverride.interceptorOf
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

class LinePayOverrider(context: ShoppingCartV2Activity) : RequestInterceptor {

    private val delegate: LambdaRequestInterceptor = interceptorOf { _, request ->
        val url = request?.url?.toString() ?: ""
        // Without a configured PaymentType.Line item, every request falls through with false.
        val uri = AppConfig.findItemByEnum(PaymentType.Line) ?: return@interceptorOf false

        // This is a case-insensitive prefix test, so the configured URL must sit at the very start
        // of the request URL.
        if (url.startsWith(uri.url, true)) {
            app.intent.RouteFactory.externalDestinationRoute(
                url,
                Intent.FLAG_ACTIVITY_NEW_TASK,
                action = Intent.ACTION_VIEW
            ).navigate(context, null)

            return@interceptorOf true
        }
        return@interceptorOf false
    }

    override fun shouldIntercept(scope: WebScope, request: WebResourceRequest?): Boolean {
        return delegate.shouldIntercept(scope, request)
    }
}
