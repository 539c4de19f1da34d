/*
 * Turns member events into screen changes. The handler is itself a (MemberEvent) -> Unit function
 * object, so it can be passed wherever such a callback is taken. Each branch runs inside the
 * fragment's scope, so activity and context come from that fragment. The two coupon-page events
 * choose their destination by the event's presentId, while the other two carry no payload.
 */
package brivanor

import app.member2.MemberEvent
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import coupon.route.CouponMainTab
import coupon.route.CouponRouter
import app.intent.RouteFactory
import app.navigation.AppNavigator

class BrivaNorNavigationHandler(
    private val fragment: BrivaNorFragmentV3
) : (MemberEvent) -> Unit {

    override fun invoke(event: MemberEvent) {
        val f = fragment
        with(f) {
            when (event) {
                is MemberEvent.GoToCouponDetailPage -> {
                    RouteFactory.shopCouponDetailRoute(
                        event.presentId, false
                    ).navigate(activity, null)
                }
                is MemberEvent.GoToCollectedCouponList -> {
                    // The router needs a non-null context. requireContext throws
                    // IllegalStateException if the fragment is not attached, whereas the other
                    // coupon branches pass the fragment's activity, which can be null.
                    val router = CouponRouter(
                        requireContext()
                    )
                    router.routeForTab(
                        CouponMainTab.CollectedCouponList,
                        CouponType.All
                    )
                        .navigate(requireContext(), null)
                }
                is MemberEvent.GoToCouponProductPage -> {
                    // The fixed "arg_from_other" label and 0L are passed positionally;
                    // couponProductRoute decides what they mean.
                    RouteFactory.couponProductRoute(
                        event.presentId, "arg_from_other", 0L
                    ).navigate(activity, null)
                }
                is MemberEvent.GoToVipMemberBenefits -> {
                    // requireActivity also throws when the fragment is detached; the false flag is
                    // passed through unchanged.
                    AppNavigator.openVipMemberBenefits(requireActivity(), false)
                }
            }
        }
    }
}
