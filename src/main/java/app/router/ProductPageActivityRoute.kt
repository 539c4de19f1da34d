package app.router

import com.torlanix.base.router.args.ProductPageActivityArgs
import kotlin.reflect.KClass
import resources2.ColorResources
import route.RouteAnimationProvider
import route.RouteProvider

/**
 * Route for the product page; it also sets the transition animations.
 */
object ProductPageActivityRoute : RouteProvider, RouteAnimationProvider {
    /**
     * The previous screen uses none_anim on exit.
     */
    override fun getExitAnimation(): Int = ColorResources.none_anim
    /**
     * The product page enters with enter_bottom.
     */
    override fun getEnterAnimation(): Int = ColorResources.enter_bottom
    override fun getKey(): String {
        return "com.torlanix.base.router.args.ProductPageActivity"
    }

    override fun getArgsClass(): KClass<out Any> {
        return ProductPageActivityArgs::class
    }

    /**
     * No interceptors run before this route.
     */
    override fun getInterceptors(): ArrayList<String> {
        return arrayListOf()
    }
}
