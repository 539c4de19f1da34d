package app.router

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import kotlin.reflect.KClass
import resources2.ColorResources
import route.RouteAnimationProvider
import route.RouteProvider

/**
 * Route for member zone settings, with both a login check and custom transition animations.
 */
object BrivaNorSettingActivityRoute : RouteProvider, RouteAnimationProvider {
    /**
     * The previous screen uses none_anim on exit.
     */
    override fun getExitAnimation(): Int = ColorResources.none_anim

    /**
     * The settings screen enters with enter_bottom.
     */
    override fun getEnterAnimation(): Int = ColorResources.enter_bottom
    override fun getKey(): String {
        return "com.torlanix.base.router.args.BrivaNorSettingActivity"
    }

    override fun getArgsClass(): KClass<out Any> {
        return BrivaNorSettingActivityArgs::class
    }

    override fun getInterceptors(): ArrayList<String> {
        // LoginInterceptor runs before the settings activity opens.
        return arrayListOf(LoginInterceptor::class.java.name)
    }


}
