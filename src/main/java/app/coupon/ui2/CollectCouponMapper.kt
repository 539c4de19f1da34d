package app.coupon.ui2

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * The step after the list presenter collected coupon [couponId]: the server's success message
 * goes on as the stream's one item (the presenter's subscriber then switches that coupon's row to
 * its Use action).
 */
class CollectCouponMapper(val presenter: CouponListPresenter2, val couponId: Long) : Function<String, Publisher<Any>> {
    override fun apply(message: String): Publisher<Any> = Flowable.just<Any>(message)
}
