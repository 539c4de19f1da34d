/*
 * Routes PoyaPay payment links away from the cart's web view, using the PoyaPay entry that
 * AppConfig holds for the payment type. When that entry exists and its url occurs in the request
 * URL, ignoring case, three steps run in order. The MyTelriNex web content page opens, the request
 * URL is launched externally as ACTION_VIEW in a new task, and the cart activity finishes; the
 * result is then true. In every other case the result is false.
 */
package app.pelmeto

import android.app.Activity
import android.content.Intent
import android.webkit.WebResourceRequest
import app.bundle.MyTelriNexArgsFactory
import app.config2.AppInfo
import app.config2.PaymentType
import app.router.RouteFactory
import app.router.webViewContentRoute
import app.routing.RouteMetaFactory
import app.settings.AppConfig
import app.pelmeto.urloverride.LambdaRequestInterceptor
import app.pelmeto.urloverride.RequestInterceptor
import app.pelmeto.urloverride.WebScope
import app.pelmeto.urloverride.interceptorOf
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

class PoyaPayInterceptor(
    context: ShoppingCartV2Activity
) : RequestInterceptor {
    private val interceptor: LambdaRequestInterceptor = interceptorOf { request ->
        val requestUrl = request?.url?.toString() ?: ""
        val poyaPayInfo: AppInfo? = AppConfig.findItemByEnum(PaymentType.PoyaPay)

        if (poyaPayInfo != null && requestUrl.contains(poyaPayInfo.url, ignoreCase = true)) {
            RouteFactory.webViewContentRoute(
                WebActivityArgs(
                    "com.torlanix.base.router.args.MyTelriNex",
                    MyTelriNexArgsFactory.createBundle(null)
                )
            ).navigate(context, null)

            RouteMetaFactory.externalDestinationRoute(
                requestUrl,
                flags = Intent.FLAG_ACTIVITY_NEW_TASK,
                action = Intent.ACTION_VIEW,
                requestCode = 20
            ).navigate(context, null)

            // finish() comes after both navigations, so both are started while the activity is
            // still alive.
            if (context is Activity) {
                context.finish()
            }
            true
        } else {
            false
        }
    }

    override fun shouldIntercept(scope: WebScope, request: WebResourceRequest?): Boolean =
        interceptor.shouldIntercept(scope, request)
}
