package app.router

import routing.RouteDestination
import com.torlanix.invitecode.InviteCodeFragment

/**
 * Registration for InviteCodeFragment - maps to InviteCodeFragmentRouteSpec
 */
object InviteCodeFragmentRegistration : (RouteDestination) -> Unit {
    /**
     * The class name is the key; InviteCodeFragmentRouteSpec adds the login interceptor.
     */
    override fun invoke(destination: RouteDestination) {
        val className = destination.run {
            InviteCodeFragment::class.java.name
        }
        // Bind to the route info for InviteCodeFragment
        destination.bindEntry(
            screenKey = className,
            routeInfo = InviteCodeFragmentRouteSpec
        )
    }
}
