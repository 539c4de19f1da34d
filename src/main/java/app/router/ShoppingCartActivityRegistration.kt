/*
 * When invoked, binds ShoppingCartActivity's class name to ShoppingCartActivityRouteInfo, so
 * opening the cart goes through its login interceptor.
 */
package app.router

import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import routing.RouteDestination

/**
 * ShoppingCartActivity Registration
 */
internal object ShoppingCartActivityRegistration : (RouteDestination) -> Unit {
  override fun invoke(destination: RouteDestination) {
    destination.bindEntry(ShoppingCartActivity::class.java.name, ShoppingCartActivityRouteInfo)
  }
}
