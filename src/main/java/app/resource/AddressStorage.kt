package app.resource

import app.route.contentRedirectRouteFull
import com.torlanix.nineyirouter.RouteMeta

/**
 * Sends every route through contentRedirectRouteFull (the content holder), with the route's key and extras.
 */
object AddressStorage : (RouteMeta) -> RouteMeta {
    override fun invoke(meta: RouteMeta): RouteMeta =
        contentRedirectRouteFull(meta.path, meta.extras)
}
