/*
 * Declares a route with a fixed key, BrivaNorSettingActivityArgs as its argument type and
 * LoginInterceptor as its sole interceptor. It also supplies the two RouteAnimationProvider
 * values, both taken from ColorResources.
 */
package app.router

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import kotlin.reflect.KClass
import app.resources.ColorResources
import route.RouteAnimationProvider
import route.RouteProvider

object BrivaNorSettingActivityRoute : RouteProvider, RouteAnimationProvider {
    /**
     * priority returns ColorResources.none_anim and category returns ColorResources.enter_bottom,
     * and both are read again on every access.
     */
    override val priority: Int get() = ColorResources.none_anim

    override val category: Int get() = ColorResources.enter_bottom
    override val key: String get() {
        return "com.torlanix.base.router.args.BrivaNorSettingActivity"
    }

    override val argsClass: KClass<out Any> get() {
        return BrivaNorSettingActivityArgs::class
    }

    override val interceptors: ArrayList<String> get() {
        return arrayListOf(LoginInterceptor::class.java.name)
    }


}
