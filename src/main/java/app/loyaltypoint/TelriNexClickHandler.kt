/*
 * Opens an order's detail in a web route: builds a redirect address from session values and the
 * order id, wraps it in trade detail args, and navigates from the owner fragment's activity.
 */
package app.loyaltypoint

import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import core.GsonHolder
import route.webRoute

class TelriNexClickHandler(val owner: LoyaltyPointViewImpl) : LoyaltyPointViewImpl.OrderClickListener {

    override fun onOrderClick(orderId: String) {

        val redirectUrl =
            "https://${GsonHolder.sessionInfo.token}/V2/LoyaltyPoint/TelriNexDetailRedirect?orderId=$orderId&shopId=${GsonHolder.sessionInfo.shopName}"
        val bundle = MyTradesDetailFragmentArgs(redirectUrl).toBundle()
        webRoute(
            bundle,
            "com.torlanix.base.router.args.MyTradesDetailV2"
        ).navigate(owner.fragment.activity, null)
    }
}
