/*
 * Requires login for the shopping guide fragment. The route has no argument type of its own, so it
 * declares FragmentArgsBase.
 */
package app.router

import app.args.FragmentArgsBase
import app.routing.provider.RouteProvider
import com.torlanix.base.router.LoginInterceptor

/**
 * ShoppingGuideFragment Route Info
 */
internal object ShoppingGuideFragmentRouteInfo : RouteProvider {

  override val interceptors get() =
    arrayListOf<String>().apply {
      add(LoginInterceptor::class.java.name)
    }

  override val argsClass get() = FragmentArgsBase::class

  override val key get() = "com.torlanix.base.router.args.ShoppingGuideFragment"
}
