package com.torlanix.data.model.ecoupon.v2

import com.torlanix.data.model.gson.TorlanixDate

/**
 * One of the member's collected coupons (the coupon centre's "my coupons" tab): the coupon and the
 * member's copy of it (slave id), what it is, its use period and how it is used in a store.
 */
class MemberCoupon(
    val couponId: Long = 0L,
    val couponSlaveId: Long = 0L,
    val name: String? = null,
    val typeDef: String? = null,
    val ticketDisplayText: String? = null,
    val usingStartDateTime: TorlanixDate? = null,
    val usingEndDateTime: TorlanixDate? = null,
    val verificationTypeDef: String? = null,
    val eCouponCustomId: Long? = null,
    val offlineUseOuterCode: String? = null,
    val offlineUseOuterUrl: String? = null,
    val isOnline: Boolean = false,
    val isOffline: Boolean = false,
    val actTypeDef: String? = null,
) {
    val couponType: CouponType? get() = CouponType.from(typeDef)

    val actType: CouponActType? get() = CouponActType.from(actTypeDef)

    val verificationType: CouponVerificationType?
        get() = verificationTypeDef?.let { CouponVerificationType.from(it) }
}

/** One page of the member's coupons and how many there are in all. */
class MemberCouponData(
    val totalCount: Int = 0,
    val list: List<MemberCoupon>? = null,
)

/** The member coupon list call's answer. */
class MemberCouponResponse(
    val returnCode: String? = null,
    val message: String? = null,
    val data: MemberCouponData? = null,
)
