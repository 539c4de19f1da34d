/*
 * Route info for the stamp-point web page. Opening it requires login through LoginInterceptor, and
 * its arguments are typed as StampPointPageWebFragmentArg.
 */
package app.router

import app.routing.provider.RouteProvider
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.StampPointPageWebFragmentArg

/**
 * StampPointPageWebFragment Route Info
 */
internal object StampPointPageWebFragmentRouteInfo : RouteProvider {

  override val interceptors get() =
    arrayListOf<String>().apply {
      // The interceptor is stored as its class name string, not as an instance.
      add(LoginInterceptor::class.java.name)
    }

  override val argsClass get() = StampPointPageWebFragmentArg::class

  override val key get() = "com.torlanix.base.router.args.StampPointPageWebFragment"
}
