package module

import app.routing.RouteModule

/** A feature module that brings its own routes; NyApp adds [getRouteConfig] to the route table. */
interface ModuleInitializer {
    /** Null when the module has no routes. */
    fun getRouteConfig(): RouteModule?
}
