/*
 * Handles logout in order. It logs a GA UI action event for member logout, ends the login session,
 * opens the home activity, then navigates to the login route.
 */
package brivanor

import app.core.AnalyticsHolder
import app.intent.RouteFactory
import app.member2.MemberEmptyHolderC
import app.navigation.AppNavigator
import app.resources.StringIds
import analytics.AnalyticsTracker
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

internal class LogoutLambda(
    private val fragment: BrivaNorFragmentV3,
) : (MemberEmptyHolderC) -> Unit {
    override fun invoke(emptyHolderC: MemberEmptyHolderC) {
        with(fragment) {
            // GA - User action
            AnalyticsTracker.instance.trackGaEventTriple(
                getString(StringIds.ga_category_ui_action),
                getString(StringIds.ga_action_member),
                getString(StringIds.ga_label_logout))

            // The session ends before any navigation, so the login route is opened after logout.
            AnalyticsHolder.instance().loginSession.logout()
            AppNavigator.openHomeActivity(requireActivity())
            val loginRouteFull = RouteFactory.loginMainRouteWith()
            // This uses the fragment's nullable activity, unlike the requireActivity call above.
            loginRouteFull.navigate(activity, null)
        }
    }
}
