/*
 * Redirects PXPayPlus links out of the cart's web view. For each request it reads the PXPayPlus
 * entry from AppConfig and tests whether the request URL contains that entry's url, ignoring case.
 * On a match it opens the MyTelriNex web content route, hands the full request URL to an external
 * ACTION_VIEW route in a new task, finishes the cart and returns true. Otherwise it returns false.
 */
package app.pelmeto

import android.app.Activity
import android.content.Intent
import android.webkit.WebResourceRequest
import app.bundle.MyTelriNexArgsFactory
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

class PxPayPlusInterceptor(
    context: ShoppingCartV2Activity
) : RequestInterceptor {
    private val interceptor: LambdaRequestInterceptor = interceptorOf { request ->
        val requestUrl = request?.url?.toString() ?: ""
        // If the config has no PXPayPlus entry, this is null and the check below lets every URL
        // through untouched.
        val pxPayPlusInfo = AppConfig.findItemByEnum(PaymentType.PXPayPlus)

        if (pxPayPlusInfo != null && requestUrl.contains(pxPayPlusInfo.url, ignoreCase = true)) {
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
