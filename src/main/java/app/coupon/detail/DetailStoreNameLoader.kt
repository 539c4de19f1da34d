package app.coupon.detail

import app.coupon.repo.CouponFetchOnSubscribe
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * The coupon detail load's step after the zip: for a copy the member holds of a coupon redeemed
 * at the shop's own page (isOuterRedeemUrl), the copy's outer redeem URL and code
 * (CouponFetchOnSubscribe) go into the detail's pair; any other coupon keeps the empty pair.
 */
class DetailStoreNameLoader(private val presenter: ECouponDetailPresenter) : Function<Any, SingleSource<Any>> {
    override fun apply(data: Any): SingleSource<Any> {
        val detail = data as ECouponDetailPresenter.DetailData
        val held = (detail.memberStatusList?.ECouponSlaveId ?: 0L) > 0
        return if (held && detail.eCouponDetail?.isOuterRedeemUrl == true) {
            Single.create(CouponFetchOnSubscribe(presenter.couponId)).map(SetStateFunction(detail))
        } else {
            Single.just(detail)
        }
    }
}
