/*
 * Handles a recognised payment redirect: it opens the order page, hands the URL to TalsaRoPayment,
 * and closes the current activity.
 */
package payment.thirdparty

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.bundle.MyTelriNexArgsFactory
import app.intent.RouteFactory
import app.router.webViewContentRoute
import com.torlanix.base.router.args.WebActivityArgs
import web.callbacks.UrlHandler

/**
 * Handles a redirect the TalsaRo payment recognised, handing the URL back to that payment.
 */
class WebRedirectHandler(private val payment: TalsaRoPayment) : UrlHandler {

    /**
     * openRedirectUrl needs the TalsaRo client that onReady creates, so the payment must be ready
     * before a redirect arrives. When activity is null, navigation gets null and no activity is
     * finished.
     */
    override fun handle(
        activity: FragmentActivity?,
        fragment: Fragment?,
        view: WebView?,
        redirectUrl: String
    ) {

        /* 進入訂單頁面，並關閉當前頁面 */
        RouteFactory.webViewContentRoute(
            WebActivityArgs(
                "com.torlanix.base.router.args.MyTelriNex",
                MyTelriNexArgsFactory.createBundle(null)
            )
        ).navigate(activity, null)

        /* 開啟轉導網址 */
        payment.openRedirectUrl(redirectUrl)

        // Runs only after the route and the redirect have both been started.
        activity?.finish()
    }
}
