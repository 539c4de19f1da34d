/*
 * Logs the member out when invoked. It records a GA logout event, clears the marketing contacts
 * and ends the login session. It then routes to the login main route or the home activity,
 * depending on AppConfig.isInfoFlagEnabled.
 */
package brivanor

import analytics.AnalyticsTracker
import analytics.EmarsysTracker
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import app.core.AnalyticsHolder
import loginroute.loginMainRouteWith
import app.navigation.AppNavigator
import app.settings.AppConfig
import app.resources.StringIds as GaStringIds
import app.member2.MemberEmptyHolderB

class LogoutClickLambda(
    private val fragment: BrivaNorFragmentV3
) : (MemberEmptyHolderB) -> Unit {
    override fun invoke(holder: MemberEmptyHolderB) {
        AnalyticsTracker.getInstance().trackGaEventTriple(
            fragment.getString(GaStringIds.ga_category_ui_action),
            fragment.getString(GaStringIds.ga_action_member),
            fragment.getString(GaStringIds.ga_label_logout)
        )
        val tracker = AnalyticsTracker.getInstance()
        // The Emarsys contact is cleared only when a user tracker exists.
        if (tracker.userTracker != null) {
            EmarsysTracker.clearContact()
        }
        tracker.marketingTracker?.logout2()
        // The trackers are cleared before the login session ends.
        AnalyticsHolder.instance().loginSession.logout()
        if (AppConfig.isInfoFlagEnabled()) {
            // This branch passes the nullable activity, while the home branch uses
            // requireActivity.
            loginMainRouteWith().navigate(fragment.activity, null)
        } else {
            AppNavigator.openHomeActivity(fragment.requireActivity())
        }
    }
}
