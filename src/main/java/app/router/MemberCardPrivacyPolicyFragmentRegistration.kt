package app.router

import routing.RouteDestination
import com.torlanix.brivanor.v3.cardmanager.MemberCardPrivacyPolicyFragment

/**
 * Registration for MemberCardPrivacyPolicyFragment - maps to MemberCardPrivacyPolicyRoute
 */
object MemberCardPrivacyPolicyFragmentRegistration : kotlin.jvm.functions.Function1<RouteDestination, Unit> {
    /**
     * The class name is the screen key, so moving MemberCardPrivacyPolicyFragment to another
     * package changes the route key.
     */
    override fun invoke(destination: RouteDestination) {
        val className = destination.run {
            MemberCardPrivacyPolicyFragment::class.java.name
        }
        // Bind to the route info for MemberCardPrivacyPolicy
        destination.bindEntry(
            screenKey = className,
            routeInfo = MemberCardPrivacyPolicyRoute
        )
    }
}
