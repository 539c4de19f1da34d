/*
 * Maps a member coupon response to Coupon2 objects when kind is 0, building one coupon for each
 * detail in the first entry of the response's coupon list. Any other kind passes the input to
 * owner, cast to a one-argument function, and casts its result to a list. Because the mapper is an
 * Rx Function, it runs once for each emitted response and keeps no state between calls.
 */
package app.coupon.repo

import com.torlanix.data.model.ecoupon.ECouponMemberList
import com.torlanix.module.coupon.service.CouponService

import vallelor.Coupon2

import io.reactivex.functions.Function

class ECouponListMapper(
    private val owner: Any,
    private val kind: Int,
) : Function<Any, Any?> {

    override fun apply(eCouponMemberList: Any): Any? {
        when (kind) {

            0 -> {
                // With kind 0 the input must be an ECouponMemberList, and any other type makes
                // this cast throw ClassCastException.
                eCouponMemberList as ECouponMemberList

                // Each call gets a new list, which stays empty when any of the guards below fails.
                val coupons = mutableListOf<Coupon2>()
                // Only the first entry of the outer list is read. A null or empty outer list, a
                // null first entry, or a null or empty inner list gives an empty result. For
                // example, two outer entries holding three details each still give three coupons,
                // all from the first entry.
                if (eCouponMemberList != null && eCouponMemberList.ECouponList != null && !eCouponMemberList.ECouponList.isEmpty() && eCouponMemberList.ECouponList.get(
                        0
                    ) != null && eCouponMemberList.ECouponList.get(0).ECouponList != null && !eCouponMemberList.ECouponList.get(
                        0
                    ).ECouponList.isEmpty()
                ) {
                    for (eCouponCouponDetail in eCouponMemberList.ECouponList.get(0).ECouponList) {
                        // Each detail gets its own builder, so no field carries over from one
                        // coupon to the next.
                        val couponBuilder = Coupon2.CouponBuilder()

                        couponBuilder.code = eCouponCouponDetail.Code
                        couponBuilder.discountPrice = eCouponCouponDetail.DiscountPrice
                        couponBuilder.couponTypeDef = eCouponCouponDetail.TypeDef
                        couponBuilder.usingEndDateTime = eCouponCouponDetail.UsingEndDateTime
                        couponBuilder.usingStartDateTime = eCouponCouponDetail.UsingStartDateTime
                        couponBuilder.eCouponIdAlias = eCouponCouponDetail.ECouponId
                        // Both eCouponIdAlias and eCouponId end up holding the detail's ECouponId.
                        couponBuilder.eCouponId = couponBuilder.eCouponIdAlias
                        couponBuilder.maxDiscountLimit = eCouponCouponDetail.ECouponMaxDiscountLimit
                        couponBuilder.eCouponUsingMinPrice = eCouponCouponDetail.ECouponUsingMinPrice
                        couponBuilder.hasECouponUsingMinPrice =
                            eCouponCouponDetail.HasECouponUsingMinPrice
                        couponBuilder.isOffline = eCouponCouponDetail.IsOffline
                        couponBuilder.isOnline = eCouponCouponDetail.IsOnline
                        couponBuilder.discountTypeDef = eCouponCouponDetail.DiscountTypeDef
                        couponBuilder.discountPercent = eCouponCouponDetail.DiscountPercent
                        couponBuilder.eCouponTypeDef = eCouponCouponDetail.ECouponTypeDef
                        couponBuilder.ticketDisplayText = eCouponCouponDetail.TicketDisplayText
                        couponBuilder.isApplicableForSomeProducts =
                            eCouponCouponDetail.IsApplicableForSomeProducts
                        couponBuilder.defaultImgUrl = eCouponCouponDetail.ImgUrl
                        couponBuilder.customInfo = eCouponCouponDetail.CustomInfo
                        couponBuilder.crmShopMemberCardName =
                            eCouponCouponDetail.CrmShopMemberCardName
                        couponBuilder.id = eCouponCouponDetail.Id
                        couponBuilder.isUsed = eCouponCouponDetail.isHasNormalCoupon
                        couponBuilder.exchangeLocationId = eCouponCouponDetail.ExchangeLocationId
                        couponBuilder.applicableForExchangeLocation = eCouponCouponDetail.IsExchangeLocation
                        couponBuilder.pieceThreshold = eCouponCouponDetail.pieceThreshold
                        // The channel type is converted by CouponService rather than copied
                        // straight from the detail.
                        couponBuilder.exchangeChannelType = CouponService.toExchangeChannelType(
                            eCouponCouponDetail.ECouponSlaveExchangeChannelType
                        )

                        val c: Coupon2 = couponBuilder.build()
                        coupons.add(c)
                    }
                }
                return coupons
            }

            // Any other kind delegates to the owner, which is then a mapping function.
            else -> {
                // At runtime only the List type is checked, not the element type, so a list
                // holding something other than Coupon2 fails later, where an element is read.
                return (owner as Function1<Any?, Any?>).invoke(eCouponMemberList) as List<Coupon2>

            }
        }
    }

}
