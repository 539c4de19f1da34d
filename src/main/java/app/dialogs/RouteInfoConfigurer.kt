/*
 * Route info configurer that applies FragmentRouteConfigurer's shared instance to the fragment
 * settings of an InfoBuilder.
 */
package app.dialogs

import app.routing.InfoBuilder

class RouteInfoConfigurer : (InfoBuilder) -> Unit {

    companion object {
        val instance = RouteInfoConfigurer()
    }

    override fun invoke(refreshFragmentBuilder: InfoBuilder) {
        refreshFragmentBuilder.fragment(FragmentRouteConfigurer.instance)
    }
}
