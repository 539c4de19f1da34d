package app.api.continuation

import com.torlanix.retrofit.apiservice.ECouponServiceKt

/** Suspend-style e-coupon calls on {eCouponServer2}. */
object CouponApiClient {
    lateinit var couponService: ECouponServiceKt

    /** Collects the coupon of a typed code for the member (ECouponServiceKt.setupMemberCoupon). */
    suspend fun setupMemberCoupon(minAppVersion: Int, code: String, guid: String?, couponType: String, sellerId: Int) =
        couponService.setupMemberCoupon(minAppVersion, code, guid, couponType, sellerId)

    /** Collects the coupon for the member at the chosen store (ECouponServiceKt.collectLocationCoupon). */
    suspend fun collectLocationCoupon(minAppVersion: Int, couponId: Long, locationId: Long, guid: String?, pageSize: Int) =
        couponService.collectLocationCoupon(minAppVersion, couponId, locationId, guid, pageSize)

    /** One page of the member's collected coupons for the filter, with the enums as the server's names (ECouponServiceKt.fetchMemberCoupons). */
    suspend fun getMemberCouponList(
        minAppVersion: Int,
        pageSize: Int,
        offset: Int,
        limit: Int,
        couponType: com.torlanix.data.model.ecoupon.v2.CouponType,
        customTypeId: Long,
        channel: com.torlanix.data.model.ecoupon.v2.CouponChannel,
        customCatalogId: Long,
        sort: com.torlanix.data.model.ecoupon.v2.CouponSort,
        couponIds: List<Long>,
    ) = couponService.fetchMemberCoupons(
        minAppVersion, pageSize, offset, limit, couponType.value, customTypeId, channel.value, customCatalogId, sort.value, couponIds,
    )
}
