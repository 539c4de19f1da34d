package app.shopinfo.customerservice.holder

import android.content.Intent
import android.view.View
import app.customerservice.CustomerServiceViewHolder
import app.intent.RouteFactory

/**
 * A LINE contact's tap: its link opens outside the app (the LINE app takes its own links, else the
 * browser does); the row shows the name, the link is what opens.
 */
class LineClickListener(
    private val holder: CustomerServiceViewHolder,
    private val link: String,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        RouteFactory.externalDestinationRoute(
            link,
            Intent.FLAG_ACTIVITY_NEW_TASK,
            action = Intent.ACTION_VIEW,
        ).navigate(holder.context, null)
    }
}
