/*
 * Describes the navigation page route, which takes only FragmentArgsBase and, as a
 * RouteAnimationProvider, also supplies enter and exit animation ids.
 */
package app.router

import androidx.compose.runtime.internal.StabilityInferred
import app.resources.ColorResources
import kotlin.reflect.KClass
import routeargs.FragmentArgsBase
import routeprovider.RouteAnimationProvider
import routeprovider.RouteProvider

@StabilityInferred(parameters = 1)
object NavigationPageActivityRoute : RouteProvider, RouteAnimationProvider {
    override fun getInterceptorClassNames(): ArrayList<String> = arrayListOf()

    override fun getArgsKClass(): KClass<*> = FragmentArgsBase::class

    /**
     * This must match the key that navigationPageRoute builds, and that factory attaches no
     * argument info.
     */
    override fun getKey(): String = "com.torlanix.base.router.args.NavigationPageActivity"

    /**
     * Both animation ids come from ColorResources.
     */
    override fun getEnterAnimation(): Int = ColorResources.activity_enter_left

    override fun getExitAnimation(): Int = ColorResources.none_anim
}
