package app.resource

import app.route.contentRedirectRouteFull
import com.torlanix.nineyirouter.RouteMeta

/**
 * Sends every route through contentRedirectRouteFull, using the route's extras and the fixed
 * argument 4.
 */
object AddressStorage : (RouteMeta<*, *>) -> Any? {
    override fun invoke(meta: RouteMeta<*, *>): Any? =
        contentRedirectRouteFull(meta.route, meta.extras, 4)
}
