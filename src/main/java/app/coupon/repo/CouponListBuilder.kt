/*
 * Turns a list of coupon catalog items and a member status list into display-ready Coupon2
 * objects, one per item and in input order. The status list is first turned into a map keyed by
 * coupon id, and each item looks up its own status there. Catalog fields are copied into a
 * Coupon2.CouponBuilder. Where a status exists, it adds member-specific fields and may replace the
 * usage window. The repository's coupon manager then works out the display state from the final
 * window, the status and a single shared timestamp.
 */
package app.coupon.repo

import com.torlanix.data.model.ecoupon.ECouponListItem
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponStatusList
import com.torlanix.module.coupon.service.CouponMainRepo
import com.torlanix.module.coupon.service.CouponManager
import vallelor.Coupon2
import java.util.Date

class CouponListBuilder(
    val memberCouponRepository: CouponMainRepo
) : (List<ECouponListItem>, ECouponStatusList) -> List<Coupon2> {

    override fun invoke(eCouponList: List<ECouponListItem>, eCouponStatusList: ECouponStatusList): List<Coupon2> {
        // Comparison is by equality against the repository's empty sentinel; in that case an empty
        // map is used, so every item takes the no-status branch below and is marked unused.
        val statusDateMap = if (eCouponStatusList == CouponMainRepo.EMPTY_STATUS_LIST) {
            HashMap<Long, ECouponMemberECouponStatusList>()
        } else {
            memberCouponRepository.createECouponStatusList(eCouponStatusList)
        }

        val couponList = mutableListOf<Coupon2>()
        // One timestamp is taken for the whole batch, so every coupon's state is judged against
        // the same instant.
        val nowDateTime = Date()
        val couponManager = memberCouponRepository.couponManager

        for (item in eCouponList) {
            val status = if (statusDateMap.containsKey(item.ECouponId)) {
                statusDateMap[item.ECouponId]
            } else {
                null
            }

            val couponBuilder = Coupon2.CouponBuilder()
            couponBuilder.setECouponId(item.ECouponId)
                .setName(item.Name)
                .setDiscountPrice(item.DiscountPrice)
                .setEcouponTypeDef(item.ECouponTypeDef)
                .setCouponStartDate(item.StartDateTime)
                .setCouponEndDate(item.EndDateTime)
                .setUseDurationType(item.UseDurationType)
            val useDurationType = couponBuilder.useDurationType
            // These locals mirror the builder's usage window and are later passed to
            // getCouponState, so every branch that changes the builder's window must also update
            // them.
            var defaultUsingStartDateTime = item.UsingStartDateTime
            couponBuilder.usingStartDateTime = defaultUsingStartDateTime
            var defaultUsingEndDateTime = item.UsingEndDateTime
            couponBuilder.usingEndDateTime = defaultUsingEndDateTime

            couponBuilder.isOnline = item.IsOnline
            couponBuilder.setIsOffline(item.IsOffline)
                .hasECouponUsingMinPrice(item.HasECouponUsingMinPrice)
                .setECouponUsingMinPrice(item.ECouponUsingMinPrice)
                .setCouponTypeDef(item.ECouponTypeDef)
                .setCouponTotalCount(item.CouponTotalCount)
                .setDiscountTypeDef(item.DiscountTypeDef)
                .setCouponDiscountPercent(item.DiscountPercent)
                .setTicketDisplayText(item.TicketDisplayText)
                .setDefaultImgUrl(item.ImgUrl)
                .setCategoryApplicable(item.HasMemberTierLevel)
                .setPieceThreshold(item.pieceThreshold)
            couponBuilder.isApplicableForSomeProducts = item.IsApplicableForSomeProducts

            if (status != null) {
                // For a "Relative" duration the member's own window from the status replaces the
                // catalog window. For example, a coupon valid for a set number of days after
                // collection uses the dates in the status rather than the item's dates; any other
                // type keeps the item's window.
                if ("Relative" == useDurationType) {
                    defaultUsingEndDateTime = status.UsingEndDateTime
                    couponBuilder.usingEndDateTime = defaultUsingEndDateTime
                    defaultUsingStartDateTime = status.UsingStartDateTime
                    couponBuilder.usingStartDateTime = defaultUsingStartDateTime
                } else {
                    defaultUsingEndDateTime = item.UsingEndDateTime
                    couponBuilder.usingEndDateTime = defaultUsingEndDateTime
                    defaultUsingStartDateTime = item.UsingStartDateTime
                    couponBuilder.usingStartDateTime = defaultUsingStartDateTime
                }

                // Only collected coupons have these fields; the used flag comes from
                // HasNormalCoupon and the raw channel type is converted through
                // CouponManager.toExchangeChannelType.
                couponBuilder.setECouponSlaveId(status.ECouponSlaveId)
                    .setIsUsed(status.HasNormalCoupon)
                    .setExchangeLocationId(status.ExchangeLocationId)
                    .setApplicableForExchangeLocation(status.IsExchangeLocation)
                    .setExchangeChannelType(
                        CouponManager.toExchangeChannelType(status.ECouponSlaveExchangeChannelType)
                    )
            } else {
                // Without a status the catalog window stays in place and the coupon counts as not
                // used.
                couponBuilder.usingEndDateTime = defaultUsingEndDateTime
                couponBuilder.usingStartDateTime = defaultUsingStartDateTime
                couponBuilder.isUsed = false
            }

            // Times are passed as epoch values and the status may be null. The last argument is
            // true when the coupon has no tier requirement or the member meets it. For example,
            // HasMemberTierLevel true with IsMatchMemberTierCondition false gives false.
            val displayState = couponManager.getCouponState(
                item.ECouponTypeDef,
                item.StartDateTime.timeLong,
                item.EndDateTime.timeLong,
                defaultUsingStartDateTime.timeLong,
                defaultUsingEndDateTime.timeLong,
                item.HasRemainedECoupon,
                status,
                nowDateTime,
                "arg_from_other",
                !item.HasMemberTierLevel || item.IsMatchMemberTierCondition
            )

            couponBuilder.setCouponState(
                displayState
            )

            couponList.add(Coupon2(couponBuilder))
        }

        return couponList
    }
}
