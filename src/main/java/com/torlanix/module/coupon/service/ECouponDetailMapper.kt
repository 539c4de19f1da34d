/*
 * Turns a coupon detail response into its ECouponDetail, stamped with the slave id given at
 * construction. Every other outcome throws GetCouponDetailException.
 */
package com.torlanix.module.coupon.service

import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail
import status.ApiReturnCode

class ECouponDetailMapper(private val slaveId: Long) : (ECouponIncludeDetail) -> ECouponDetail {

    override fun invoke(eCouponIncludeDetail: ECouponIncludeDetail): ECouponDetail {
        val apiReturnCode = ApiReturnCode.from(eCouponIncludeDetail.ReturnCode)

        when (apiReturnCode) {
            ApiReturnCode.API0001 -> {
                // only API0001 has data
                val valleLorListResponse = eCouponIncludeDetail.Data ?: throw GetCouponDetailException()
                // The response's detail object is changed in place and returned.
                valleLorListResponse.SlaveId = slaveId
                return valleLorListResponse
            }
            // API0009 is reported as EMPTY and API0002 carries the server message. Any other code,
            // including an unrecognised one, gives the default exception.
            ApiReturnCode.API0009 -> throw GetCouponDetailException(GetCouponDetailException.ErrorType.EMPTY)
            ApiReturnCode.API0002 -> throw GetCouponDetailException(eCouponIncludeDetail.Message)
            else -> throw GetCouponDetailException()
        }
    }
}
