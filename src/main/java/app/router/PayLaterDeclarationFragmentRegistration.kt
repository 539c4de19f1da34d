package app.router

import routing.RouteDestination

/**
 * Registration for PayLaterDeclarationFragment - maps to PayLaterDeclarationFragmentArgsRouteSpec
 */
object PayLaterDeclarationFragmentRegistration : (RouteDestination) -> Unit {
    /**
     * The class name is read inside run only for scoping; the receiver is not used, so the key is
     * just the class name.
     */
    override fun invoke(destination: RouteDestination) {
        val className = destination.run {
            // Written out: the tree has no PayLaterDeclarationFragment class.
            "com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration.PayLaterDeclarationFragment"
        }
        // Bind to the route info for PayLaterDeclarationFragment
        destination.bindEntry(
            screenKey = className,
            routeInfo = PayLaterDeclarationFragmentArgsRouteSpec
        )
    }
}
