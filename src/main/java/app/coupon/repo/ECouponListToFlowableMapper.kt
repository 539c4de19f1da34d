/*
 * Fetches member status records for a list of coupons, or gives the repository's empty sentinel
 * without a request when there is nothing to ask about. The sentinel is what CouponListBuilder
 * checks to skip status lookup.
 */
package app.coupon.repo

import com.torlanix.data.model.ecoupon.ECouponStatusList
import com.torlanix.module.coupon.service.CouponMainRepo
import com.torlanix.module.coupon.service.joinECouponIds
import app.settings.CouponType2
import io.reactivex.Flowable

class ECouponListToFlowableMapper(
    val couponRepository: CouponMainRepo,
    val couponStatusFilter: CouponType2?
) : (List<Any>) -> Flowable<ECouponStatusList> {

    override fun invoke(eCouponList: List<Any>): Flowable<ECouponStatusList> {
        // The sentinel is returned when the input is empty or when joining the ids yields an empty
        // string. Otherwise the same joined ids go to getStatusList with 0L, the seller and shop
        // ids, and the filter's value (null when no filter is set).
        return if (eCouponList.isEmpty()) {
            Flowable.just(CouponMainRepo.EMPTY_STATUS_LIST)
        } else if (couponRepository.joinECouponIds(eCouponList).isEmpty()) {
            Flowable.just(CouponMainRepo.EMPTY_STATUS_LIST)
        } else {
            couponRepository.couponService.getStatusList(
                couponRepository.joinECouponIds(eCouponList),
                0L,
                couponRepository.sellerId,
                couponStatusFilter?.value,
                couponRepository.shopId
            )
        }
    }
}
