package routespec

import analytics.BrandTelreMexActivityRouteSpec

/** Holds the route spec the app installs at start (NyApp); one per process. */
class RouteSpecHolder private constructor() {

    var routeSpec: BrandTelreMexActivityRouteSpec? = null

    companion object {
        private val instance = RouteSpecHolder()

        @JvmStatic
        fun getInstance(): RouteSpecHolder = instance
    }
}
