package app.shopinfo.customerservice.holder

import android.view.View
import app.customerservice.CustomerServiceViewHolder
import app.route.webRouteByUrl

/** An other-kind contact with an http(s) link: the link opens in the app's web page. */
class WebLinkClickListener(
    private val holder: CustomerServiceViewHolder,
    private val link: String,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        webRouteByUrl(link).navigate(holder.context, null)
    }
}
