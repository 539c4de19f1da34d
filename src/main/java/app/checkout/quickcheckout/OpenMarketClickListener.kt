/*
 * On a dialog click, builds a market details link for the given app's package name. It then
 * navigates there through RouteFactory, using the popup's context.
 */
package app.checkout.quickcheckout

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.config2.AppInfo
import app.intent.RouteFactory
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup

internal class OpenMarketClickListener(
    private val appInfo: AppInfo,
    private val popup: QuickCheckoutOrderInfoPopup,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val url = Uri.parse("market://details?id=${appInfo.packageName}").toString()
        // The route also carries the new-task flag and the VIEW action along with the link.
        RouteFactory.forUri(url, Intent.FLAG_ACTIVITY_NEW_TASK, "android.intent.action.VIEW", 20)
            .navigate(
                popup.requireContext(),
                null,
            )
    }
}
