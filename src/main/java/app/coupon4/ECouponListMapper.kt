/*
 * Builds ECouponDetail objects from a GraphQL e-coupon list response, copying ids, discounts and
 * types, and wrapping start and end timestamps as TorlanixDate values. Missing numbers become 0.
 */
package app.coupon4

import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.graphql.api.ECouponListQuery
import com.apollographql.apollo.api.Response
import java.math.BigDecimal

object ECouponListMapper : (Response<*>) -> List<ECouponDetail?> {

    override fun invoke(dataResponse: Response<*>): List<ECouponDetail> {
        val dataPerShop = dataResponse.data as ECouponListQuery.Data?

        val allEcoupons = dataPerShop?.shopECouponList?.getOrNull(0)?.eCouponList
            ?: mutableListOf()

        val ecouponDetails = mutableListOf<ECouponDetail>()
        allEcoupons.forEach {
            val eCouponDetail = ECouponDetail()
            eCouponDetail.Id = it?.id?.toLong() ?: 0L
            eCouponDetail.DiscountPercent = it?.discountPercent ?: 0.0
            eCouponDetail.DiscountTypeDef = it?.discountTypeDef
            eCouponDetail.TypeDef = it?.typeDef
            eCouponDetail.DiscountPrice = BigDecimal.valueOf(it?.discountPrice ?: 0.0)

            // A timestamp t becomes TorlanixDate("/Date(t)/", "t", "0"). For example, 1700 gives
            // "/Date(1700)/" and "1700", and a missing time gives 0 in both.
            val startDateTime = it?.startDateTime?.timestamp ?: 0L
            eCouponDetail.StartDateTime = TorlanixDate(
                "/Date($startDateTime)/",
                startDateTime.toString(),
                "0"
            )
            val endDateTime = it?.endDateTime?.timestamp ?: 0L
            eCouponDetail.EndDateTime = TorlanixDate(
                "/Date($endDateTime)/",
                endDateTime.toString(),
                "0"
            )

            ecouponDetails.add(eCouponDetail)
        }
        return ecouponDetails
    }
}
