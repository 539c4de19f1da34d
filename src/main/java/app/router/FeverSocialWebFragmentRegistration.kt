/*
 * Pairs the FeverSocialWebFragment class name with FeverSocialWebFragmentRouteInfo on the fragment
 * destination passed to invoke.
 */
package app.router

import com.torlanix.web.FeverSocialWebFragment
import routing.RouteDestination

internal object FeverSocialWebFragmentRegistration : (RouteDestination) -> Unit {

    override fun invoke(nyfragment: RouteDestination) {
        nyfragment.bindEntry(
            FeverSocialWebFragment::class.java.name,
            FeverSocialWebFragmentRouteInfo,
        )
    }
}
