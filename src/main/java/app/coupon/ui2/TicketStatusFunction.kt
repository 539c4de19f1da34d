/*
 * Turns an incoming String into a Flowable for the one e-coupon named by eCouponId, and while
 * doing so opens a dialog on the presenter's view. The coupon is looked up in the presenter's
 * list. A collected coupon gets its channel flags set and the delete dialog; an uncollected one
 * gets the store dialog when the string is non-empty. Coupons with a relative date then fetch a
 * status list from the repository, while other coupons and unknown ids just re-emit the string.
 */
package app.coupon.ui2

import com.torlanix.module.coupon.service.CouponService
import app.widget2.CouponListItem
import app.widget2.TicketListItem
import io.reactivex.Flowable
import io.reactivex.functions.Function

class TicketStatusFunction(val viewModel: CouponListPresenter2, val eCouponId: Long) : Function<Any, Flowable<*>> {
    override fun apply(t: Any): Flowable<*> {
        // Input that is not a String fails here with ClassCastException.
        val s = t as String

        val couponList = viewModel.couponList

        // 從列表中抓出該張券
        var couponItem: CouponListItem? = null
        // A null list or no match leaves couponItem null, which leads to the plain just(s) path
        // below.
        if (couponList != null) {
            for (c in couponList) {
                if (c is TicketListItem && c.coupon.couponId == eCouponId) {
                    couponItem = c
                    break
                }
            }
        }
        var flow: Flowable<*>
        if (couponItem is TicketListItem) {
            val coupon = couponItem.coupon

            if (coupon.isCollected()) {
                // 更新 viewModel 的 coupon 狀態
                var topStatus = CouponService.UseChannel.All
                val online = coupon.isOnline
                if (!online && coupon.isOffline) {
                    topStatus = CouponService.UseChannel.Offline
                } else if (online && !coupon.isOffline) {
                    topStatus = CouponService.UseChannel.Online
                }
                // Only an Online or Offline result rewrites the two flags; any other result leaves
                // them as they were.
                when (CouponService.toExchangeChannelType(topStatus.toString())) {
                    CouponService.UseChannel.Online -> {
                        coupon.isOffline = false
                        coupon.isOnline = true
                    }
                    CouponService.UseChannel.Offline -> {
                        coupon.isOffline = true
                        coupon.isOnline = false
                    }
                    else -> {
                    }
                }

                // 呈現刪除 dialog
                viewModel.view.showDeleteDialog(coupon, s)
            } else if (!"".equals(s)) {
                // 呈現可領取 dialog
                viewModel.view.showStore(s)
            }

            // The dialog has already been shown during apply, before anyone subscribes. This flow
            // only carries the later result, and ErrorMessageFunction turns a failed request into
            // an emitted value instead of an error.
            flow = if ("Relative" == coupon.usingDateType) {
                val repository = viewModel.repository
                repository.couponService
                        .getStatusList(coupon.couponId.toString(), 0L, repository.sellerId, viewModel.getType().value, repository.shopId)
                        .map(CouponDateMapper(coupon, s))
                        .onErrorReturn(ErrorMessageFunction(s))
            } else {
                Flowable.just<String>(s)
            }
        } else {
            flow = Flowable.just<String>(s)
        }

        return flow
    }
}
