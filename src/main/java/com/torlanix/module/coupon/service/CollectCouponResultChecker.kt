/*
 * Validates a coupon-collect reply: null, or any return code other than API0001, throws an UNKNOWN
 * CollectCouponException with the reply's message, if any; otherwise the same reply is returned.
 */
package com.torlanix.module.coupon.service

import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import returncode.ApiReturnCode

class CollectCouponResultChecker : Function1<MemberCouponSetupReturnData?, MemberCouponSetupReturnData> {
    override fun invoke(data: MemberCouponSetupReturnData?): MemberCouponSetupReturnData {
        if (data == null || ApiReturnCode.API0001.toString() != data.returnCode) {
            throw CollectCouponException(CollectCouponException.ErrorType.UNKNOWN, data?.message, null)
        }
        return data
    }

    companion object {
        val instance = CollectCouponResultChecker()
    }
}
