/*
 * Diverts Open Wallet payment links out of the cart's web view. On each request it looks up the
 * Open Wallet entry in AppConfig and checks, ignoring case, whether that entry's url appears in
 * the request URL. If it does, it opens the MyTelriNex web content route, launches the request URL
 * as an external ACTION_VIEW destination in a new task, finishes the cart activity and returns
 * true. Otherwise it returns false and touches nothing.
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

class OpenWalletInterceptor(
    context: ShoppingCartV2Activity
) : RequestInterceptor {
    private val interceptor: LambdaRequestInterceptor = interceptorOf { request ->
        val requestUrl = request?.url?.toString() ?: ""
        // The lookup runs on every request, so a config change takes effect with the next URL;
        // when there is no entry, nothing is intercepted.
        val openWalletInfo: AppInfo? = AppConfig.findItemByEnum(PaymentType.OpenWallet)

        if (openWalletInfo != null && requestUrl.contains(openWalletInfo.url, ignoreCase = true)) {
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
