package com.torlanix.module.coupon.service

import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponStatusList

/**
 * Takes the member's status of the first coupon in a status list answer; an answer without
 * entries gives an empty status (not collected).
 */
object MemberECouponStatusMapper : (Any?) -> ECouponMemberECouponStatusList {
    override fun invoke(pre: Any?): ECouponMemberECouponStatusList {
        return (pre as ECouponStatusList?)?.MemberECouponStatusList?.firstOrNull()
            ?: ECouponMemberECouponStatusList()
    }
}
