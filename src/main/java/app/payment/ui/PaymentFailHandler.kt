/*
 * Handles a payment-failure URL opened in a web view. It passes a failure message, an ok label and
 * an OrderRouteClickListener to ShareNavigator.navigate. When that listener is clicked, it sends
 * the user to a web-content route built from MyTelriNexArgs. The fragment, web view and url
 * arguments are never read.
 */
package app.payment.ui

import android.content.DialogInterface
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.deeplink.MainRouteSetup
import app.navigation.ShareNavigator
import app.resource.StringResources
import app.intent.RouteFactory
import app.router.webViewContentRoute
import app.shoppingcart.service.StringResourceIds
import com.torlanix.base.router.args.MyTelriNexArgs
import com.torlanix.base.router.args.WebActivityArgs
import web.callbacks.UrlHandler

class PaymentFailHandler : UrlHandler {

    @Throws(Exception::class)
    override fun handle(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {

        // The activity must not be null; `!!` throws here before anything is shown, in line with
        // the declared `@Throws`.
        val message = activity!!.getString(StringResourceIds.molpay_fail_error_message)
        val button = activity.getString(StringResources.ok)
        ShareNavigator.navigate(
            activity,
            OrderRouteClickListener(activity),
            null,
            null,
            message,
            button,
            null
        )
    }

    /**
     * Keeps the activity it was built with, so the later click navigates from that activity and
     * not from whatever screen is current.
     */
    class OrderRouteClickListener(private val mActivity: FragmentActivity) : DialogInterface.OnClickListener {

        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            val args = MyTelriNexArgs()
            // The route is named by the args class name as a string, paired with the bundle
            // produced from a fresh `MyTelriNexArgs`.
            val webArgs = WebActivityArgs("com.torlanix.base.router.args.MyTelriNex", args.toBundle())
            val route = RouteFactory.webViewContentRoute(webArgs)
            // `MainRouteSetup` is attached before `navigate`, so the navigation carries it.
            route.withInfo(MainRouteSetup)
            route.navigate(mActivity, null)
        }
    }
}
