package app.router

import routing.RouteDestination
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment

/**
 * Registration for ForgottenMemberCardBindFragment - maps to ForgottenMemberCardBindRouteSpec
 */
object ForgottenMemberCardBindFragmentRegistration : (RouteDestination) -> Unit {
    /**
     * The screen key is the fragment class name; ForgottenMemberCardBindRouteSpec attaches the
     * login interceptor to this route.
     */
    override fun invoke(destination: RouteDestination) {
        val className = destination.run {
            ForgottenMemberCardBindFragment::class.java.name
        }
        // Bind to the route info for ForgottenMemberCardBindFragment
        destination.bindEntry(
            screenKey = className,
            routeInfo = ForgottenMemberCardBindRouteSpec
        )
    }
}
