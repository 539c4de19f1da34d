/*
 * Open base for route providers; by default it supplies no routes, no interceptors and no XML
 * resource id.
 */
package app.routing

import androidx.annotation.XmlRes
import app.router4.RouteProvider

open class RouteModule {

    open fun getRoutes() = emptyList<RouteDestinationModel>()

    open fun getInterceptors() = emptyList<RouteProvider<*>>()

    open @XmlRes
    fun getXmlResId(): Int? = null
}
