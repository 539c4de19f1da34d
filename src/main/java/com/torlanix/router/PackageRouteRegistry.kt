/*
 * Supplies this package's routes and interceptors to the routing module. Routes come from a
 * ScreenRouteBuilder that AppRouteRegistrar fills. Interceptors are three determiner lists joined
 * together.
 */
package com.torlanix.router

import app.router.AppRouteRegistrar
import app.router4.RouteProvider
import app.routing.RouteDestinationModel
import app.routing.RouteModule
import routing.ScreenRouteBuilder

class PackageRouteRegistry(
    private val packageName: String
) : RouteModule() {

    override fun getRoutes(): List<RouteDestinationModel> =
        ScreenRouteBuilder(packageName).also { AppRouteRegistrar.invoke(it) }.entries

    /**
     * Each call builds a new list: URL determiners first, then notification providers, then layout
     * providers.
     */
    override fun getInterceptors(): List<RouteProvider<*>> = mutableListOf<RouteProvider<*>>().apply {
        addAll(BrandTelreMexActivityRouteSpec.urlDeterminers)
        addAll(NotifyRouteDeterminers.notifyDeterminers)
        addAll(LayoutRouteDeterminers.layoutDeterminers)
    }
}
