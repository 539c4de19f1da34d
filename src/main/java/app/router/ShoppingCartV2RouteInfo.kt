/*
 * Route info for the second shopping cart version, with no interceptors and ShoppingCartV2Arg as
 * its argument type.
 */
package app.router

import app.routing.provider.RouteProvider
import com.torlanix.base.router.args.ShoppingCartV2Arg

/**
 * ShoppingCartV2 Route Info
 */
internal object ShoppingCartV2RouteInfo : RouteProvider {

  override val interceptors get() = arrayListOf<String>()

  override val argsClass get() = ShoppingCartV2Arg::class

  override val key get() = "com.torlanix.base.router.args.ShoppingCartV2"
}
