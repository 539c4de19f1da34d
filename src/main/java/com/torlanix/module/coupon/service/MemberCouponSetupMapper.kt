/*
 * Maps a collect-coupon response to its message on API0001. Otherwise it throws an UNKNOWN
 * CollectCouponException carrying the server message, or an empty message when the response is
 * null.
 */
package com.torlanix.module.coupon.service

import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import status.ApiReturnCode

object MemberCouponSetupMapper : (Any?) -> String? {
    override fun invoke(pre: Any?): String? {
        val returnData = pre as MemberCouponSetupReturnData?;

        if (returnData != null) {
            if (ApiReturnCode.API0001.toString() == returnData.returnCode) {
                return returnData.getMessage();
            }
            throw CollectCouponException(CollectCouponException.ErrorType.UNKNOWN, returnData.getMessage(), null)
        }
        throw CollectCouponException(CollectCouponException.ErrorType.UNKNOWN, "", null)
    }
}
