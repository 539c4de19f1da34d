/*
 * Provides a route with a literal key, ProductPageActivityArgs as its argument type and no
 * interceptors. It also supplies the two RouteAnimationProvider values, both taken from
 * ColorResources.
 */
package app.router

import com.torlanix.base.router.args.ProductPageActivityArgs
import kotlin.reflect.KClass
import app.resources.ColorResources
import routeproviders.RouteAnimationProvider
import route.RouteProvider

object ProductPageActivityRoute : RouteProvider, RouteAnimationProvider {
    /**
     * priority is ColorResources.none_anim and category is ColorResources.enter_bottom, the same
     * pair that BrivaNorSettingActivityRoute returns.
     */
    override val priority: Int get() = ColorResources.none_anim
    override val category: Int get() = ColorResources.enter_bottom
    override val key: String get() {
        return "com.torlanix.base.router.args.ProductPageActivity"
    }

    override val argsClass: KClass<out Any> get() {
        return ProductPageActivityArgs::class
    }

    override val interceptors: ArrayList<String> get() {
        return arrayListOf()
    }
}
