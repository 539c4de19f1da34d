/*
 * Describes the shopping cart activity route: it must pass LoginInterceptor and takes
 * ShoppingCartActivityArgs.
 */
package app.router

import app.routing.provider.RouteProvider
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ShoppingCartActivityArgs

/**
 * ShoppingCartActivity Route Info
 */
internal object ShoppingCartActivityRouteInfo : RouteProvider {

  override val interceptors get() =
    arrayListOf<String>().apply {
      // Each read of interceptors builds a new list holding just this one class name.
      add(LoginInterceptor::class.java.name)
    }

  override val argsClass get() = ShoppingCartActivityArgs::class

  override val key get() = "com.torlanix.base.router.args.ShoppingCartActivity"
}
