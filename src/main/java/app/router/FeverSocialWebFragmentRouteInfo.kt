/*
 * Marks this web fragment route as needing login: its interceptor list names LoginInterceptor.
 */
package app.router

import app.routing.provider.RouteProvider
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs

/**
 * FeverSocialWebFragment Route Info
 */
internal object FeverSocialWebFragmentRouteInfo : RouteProvider {

  override val interceptors get() =
    arrayListOf<String>().apply {
      // Interceptors are listed as class-name strings, so moving or renaming LoginInterceptor
      // changes the value stored here.
      add(LoginInterceptor::class.java.name)
    }

  override val argsClass get() = FeverSocialWebFragmentArgs::class

  override val key get() = "com.torlanix.base.router.args.FeverSocialWebFragment"
}
