package pribebex.listeners

import com.torlanix.module.coupon.service.CouponMainRepo
import io.reactivex.disposables.CompositeDisposable

/**
 * The points-exchange list's data side: the coupon repo it calls through, and the screen's pending
 * calls (dropped when the screen stops).
 */
class CouponRepo(val couponService: CouponMainRepo, val disposables: CompositeDisposable) {

    /** The list's load: the balance and coupons, or a failure. */
    interface ExchangeCouponRepoCallback {
        fun onSuccess(pribeBexResult: PribeBexResult)

        fun onFailure()
    }
}
