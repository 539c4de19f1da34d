package app.router

import routing.RouteDestination

/**
 * ShoppingCartActivity Registration
 */
internal object ShoppingCartActivityRegistration : (RouteDestination) -> Unit {
  override fun invoke(destination: RouteDestination) {
    // Binding this route info brings its login interceptor to this activity (the activity's name
    // written out: it is not in the build yet).
    destination.bindEntry("com.torlanix.module.shoppingcart.ui.ShoppingCartActivity", ShoppingCartActivityRouteInfo)
  }
}
