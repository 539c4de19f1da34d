/*
 * Route description for the member card verify-code step. Like the forget-card route, it puts
 * LoginInterceptor first in its interceptors and uses plain FragmentArgsBase arguments.
 */
package app.router

import app.args.FragmentArgsBase
import app.routing.provider.RouteProvider
import com.torlanix.base.router.LoginInterceptor

/**
 * ForgetMemberCardVerifyCodeFragment Route Info
 */
internal object ForgetMemberCardVerifyCodeRouteInfo : RouteProvider {

  override val interceptors get() =
    arrayListOf<String>().apply {
      add(LoginInterceptor::class.java.name)
    }

  override val argsClass get() = FragmentArgsBase::class

  override val key get() = "com.torlanix.base.router.args.ForgetMemberCardVerifyCodeFragment"
}
