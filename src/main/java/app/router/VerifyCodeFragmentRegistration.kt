package app.router

import routing.RouteDestination
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment

/**
 * Registration for VerifyCodeFragment - maps to ForgetMemberCardVerifyCodeRouteInfo
 */
object VerifyCodeFragmentRegistration : kotlin.jvm.functions.Function1<RouteDestination, Unit> {
    override fun invoke(destination: RouteDestination) {
        // The class name is the screen key; renaming or moving VerifyCodeFragment changes the key
        // this route is found by.
        val className = destination.run {
            VerifyCodeFragment::class.java.name
        }
        // Bind to the route info for ForgetMemberCard/VerifyCode
        destination.bindEntry(
            screenKey = className,
            routeInfo = ForgetMemberCardVerifyCodeRouteInfo
        )
    }
}
