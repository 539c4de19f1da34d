/*
 * Dialog click handler that opens the store listing for the given package in an external activity
 * started as a new task, whatever button was pressed.
 */
package checkout.payment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.intent.RouteFactory
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment

class MarketLaunchListener(
    private val packageName: String,
    private val fragment: ShoppingCartCheckoutAndDeliveryFragment,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // requireContext throws if the fragment is no longer attached when the button is clicked.
        RouteFactory.externalDestinationRoute(
            Uri.parse("market://details?id=$packageName").toString(),
            Intent.FLAG_ACTIVITY_NEW_TASK,
            action = Intent.ACTION_VIEW,
            requestCode = 20,
        ).navigate(fragment.requireContext(), null)
    }
}
