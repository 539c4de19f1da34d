/*
 * Route predicate that rejects every route, whatever its metadata holds.
 */
package app.garvinor

import com.torlanix.nineyirouter.RouteMeta

object AlwaysFalseRouteMetaPredicate : (RouteMeta) -> Boolean {
    override fun invoke(meta: RouteMeta): Boolean {
        return false
    }
}
