/*
 * Merges a point-balance reply and a coupon-list reply into one PribeBexResult, building each
 * listed coupon as a Coupon2 with the member's total balance points. Checks run in order: the list
 * reply's code, then its list, then the balance reply's code. So a failing list reply wins over a
 * failing balance reply.
 */
package com.torlanix.module.coupon.service

import com.torlanix.data.model.ecoupon.EPribeBexListResponse
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import vallelor.Coupon2
import pribebex.listeners.PribeBexResult
import io.reactivex.functions.BiFunction
import java.util.Date
import returncode.ApiReturnCode

class PribeBexListCombiner(val couponService: CouponMainRepo) : BiFunction<TotalBalancePointReturnCode, EPribeBexListResponse, PribeBexResult> {
    override fun apply(
        totalBalancePointReturnCode: TotalBalancePointReturnCode,
        ePribeBexListResponse: EPribeBexListResponse,
    ): PribeBexResult {
        if (ApiReturnCode.API0001.toString() != ePribeBexListResponse.ReturnCode) {
            throw GetPribeBexListException(GetPribeBexListException.Reason.UNKNOWN)
        }
        if (ePribeBexListResponse.shopECouponList == null) {
            throw GetPribeBexListException(GetPribeBexListException.Reason.EMPTY)
        }
        if (ApiReturnCode.API0001.toString() != totalBalancePointReturnCode.returnCode) {
            throw RuntimeException(totalBalancePointReturnCode.message)
        }

        val shopECouponList = ePribeBexListResponse.shopECouponList
        // Throws if a successful balance reply has no data.
        val totalBalancePointReturnData =
            totalBalancePointReturnCode.data!!

        val couponResultList = mutableListOf<Coupon2>()
        // One timestamp is shared, so every coupon is built against the same moment.
        val currentDate = Date()
        for (e in shopECouponList) {
            val coupon = couponService.couponManager.buildCouponByPribeBexListItem(e, totalBalancePointReturnData.totalBalancePoint, currentDate)
            couponResultList.add(coupon)
        }
        return PribeBexResult(totalBalancePointReturnCode.data, couponResultList)
    }
}
