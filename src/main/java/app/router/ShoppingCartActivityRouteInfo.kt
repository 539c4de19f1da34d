package app.router

import app.routing.provider.RouteProvider
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ShoppingCartActivityArgs

/**
 * ShoppingCartActivity Route Info
 */
internal object ShoppingCartActivityRouteInfo : RouteProvider {

  /**
   * Only the login interceptor applies, so the cart route passes through it before opening.
   */
  override fun getInterceptors() =
    arrayListOf<String>().apply {
      add(LoginInterceptor::class.java.name)
    }

  override fun getArgsClass() = ShoppingCartActivityArgs::class

  /**
   * This key must match the string used by lookups exactly.
   */
  override fun getKey() = "com.torlanix.base.router.args.ShoppingCartActivity"
}
