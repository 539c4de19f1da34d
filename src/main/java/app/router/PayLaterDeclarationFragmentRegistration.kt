package app.router

import routing.RouteDestination
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration.PayLaterDeclarationFragment

/**
 * Registration for PayLaterDeclarationFragment - maps to PayLaterDeclarationFragmentArgsRouteSpec
 */
object PayLaterDeclarationFragmentRegistration : kotlin.jvm.functions.Function1<RouteDestination, Unit> {
    /**
     * The class name is read inside run only for scoping; the receiver is not used, so the key is
     * just the class name.
     */
    override fun invoke(destination: RouteDestination) {
        val className = destination.run {
            PayLaterDeclarationFragment::class.java.name
        }
        // Bind to the route info for PayLaterDeclarationFragment
        destination.bindEntry(
            screenKey = className,
            routeInfo = PayLaterDeclarationFragmentArgsRouteSpec
        )
    }
}
