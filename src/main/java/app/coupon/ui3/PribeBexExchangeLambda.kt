/*
 * Decides, when invoked, how a coupon in the exchange list is redeemed: through a gift-choice
 * dialog, a store-selection route, or the host activity's exchange dialog.
 */
package app.coupon.ui3

import com.google.android.exoplayer2.analytics.g1
import com.google.gson.Gson
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity
import coupon.dialog.CouponDialogs
import coupon2.CouponItemViewModel
import app.intent.RouteFactory
import pribebex.listeners.SelectStoreHandler
import helper.GsonHolder

class PribeBexExchangeLambda(
    private val holder: CouponTicketHolder,
    private val item: CouponItemViewModel,
) : () -> Unit {

    override fun invoke() {
        // Without an exchange listener the click is ignored. The listener must be a
        // SelectStoreHandler hosted by PribeBexExchangeListActivity, or the casts throw.
        val listener = holder.exchangeListener ?: return
        val coupon = item.coupon
        val activity =
            (listener as SelectStoreHandler).host as PribeBexExchangeListActivity

        // The first two branches both need requirePoint and isECouponGold and differ only in
        // hasGiftExchangeWay. Every other coupon gets the plain exchange dialog with the All
        // filter.
        if (coupon.hasGiftExchangeWay && coupon.requirePoint && coupon.isECouponGold) {
            val dialog = CouponDialogs.showGiftExchangeWayDialog(
                activity,
                g1(activity, coupon)
            )
            dialog.show()
        } else if (!coupon.hasGiftExchangeWay && coupon.requirePoint && coupon.isECouponGold) {
            val storeIds = coupon.storeIds
            // The store ids go through GsonHolder as their toString text, and the coupon itself is
            // sent as Gson JSON.
            val storeKey = GsonHolder.convert(storeIds.toString())
            RouteFactory.couponSelectStoreRoute(Gson().toJson(coupon), storeKey).navigate(activity, null)
        } else {
            activity.showExchangeDialog(coupon, CouponService.ExchangeFilter.All)
        }
    }
}
