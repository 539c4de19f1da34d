/*
 * Closed set of navigation events; the coupon detail and coupon product events each carry a
 * presentId.
 */
package app.member2

sealed interface MemberEvent {
    data class GoToCouponDetailPage(
        val presentId: Long
    ) : MemberEvent

    object GoToCollectedCouponList : MemberEvent

    data class GoToCouponProductPage(
        val presentId: Long
    ) : MemberEvent

    object GoToVipMemberBenefits : MemberEvent
}
