/*
 * Handles a tap by opening a WhatsApp link through the app's route factory. If WhatsApp is not
 * installed, it opens the store page for that package instead.
 */
package productbrand.category

import android.content.Intent
import android.view.View
import app.external.ExternalApp
import app.intent.RouteFactory
import app.customerservice.CustomerServiceViewHolder
import app.util.isPackageInstalled

class ClickListener(
    val viewHolder: CustomerServiceViewHolder,
    val whatsAppLink: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = viewHolder.context
        // The same package name drives both the install check and the id parameter of the store
        // URL.
        val packageName = ExternalApp.WhatsApp.packageName
        // Opens the store page instead when WhatsApp is not installed
        RouteFactory.externalDestinationRoute(
            if (!context.isPackageInstalled(packageName)) {
                "market://details?id=$packageName"
            } else {
                whatsAppLink
            },
            Intent.FLAG_ACTIVITY_NEW_TASK,
            20,
            "android.intent.action.VIEW"
        ).navigate(context, null)
    }
}
