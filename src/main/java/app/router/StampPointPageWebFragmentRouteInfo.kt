package app.router

import app.routing.provider.RouteProvider
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.StampPointPageWebFragmentArg

/**
 * StampPointPageWebFragment Route Info
 */
internal object StampPointPageWebFragmentRouteInfo : RouteProvider {

  /**
   * Only the login interceptor applies, so this route passes through it before opening.
   */
  override fun getInterceptors() =
    arrayListOf<String>().apply {
      add(LoginInterceptor::class.java.name)
    }

  /**
   * Route arguments are typed by StampPointPageWebFragmentArg.
   */
  override fun getArgsClass() = StampPointPageWebFragmentArg::class

  /**
   * Lookups must use this exact string.
   */
  override fun getKey() = "com.torlanix.base.router.args.StampPointPageWebFragment"
}
