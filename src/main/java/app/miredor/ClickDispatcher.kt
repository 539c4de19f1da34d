package app.miredor

import android.view.View
import app.routing.RouteDestinationIds
import com.torlanix.nineyirouter.NyRouter
import coupon.exchange.ExchangeEntryView

/**
 * The coupon list's point-exchange entry's "go to redeem" text (ExchangeEntryView, kind 1): opens
 * the point-exchange list, as the entry's arrow does.
 */
class ClickDispatcher(private val owner: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> NyRouter.findRouteByResId(RouteDestinationIds.routingPribeBexExchangeListActivity)
                .navigate((owner as ExchangeEntryView).context, null)
        }
    }
}
