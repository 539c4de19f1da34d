/*
 * Turns a GraphQL coupon list response into CouponCheckData, one entry per feed item, including
 * null items. Missing fields default to id 0, timestamps 0 and an empty kind.
 */
package app.coupon4

import coupon.CouponCheckData
import com.torlanix.graphql.api.CouponListQuery
import com.apollographql.apollo.api.Response

object CouponListMapper : (Response<*>) -> List<CouponCheckData?> {

    override fun invoke(dataResponse: Response<*>): List<CouponCheckData> {
        // A response without data gives an empty list.
        val b = dataResponse.data as CouponListQuery.Data?
        val allCoupons = b?.couponList?.feed ?: mutableListOf()
        val couponResult = mutableListOf<CouponCheckData>()
        allCoupons.forEach {
            val couponCheckData = CouponCheckData(
                it?.coupon?.id ?: 0,
                it?.coupon?.useStartDate?.timestamp ?: 0L,
                it?.coupon?.useEndDate?.timestamp ?: 0L,
                it?.coupon?.kind ?: ""
            )
            couponResult.add(couponCheckData)
        }
        return couponResult
    }
}
