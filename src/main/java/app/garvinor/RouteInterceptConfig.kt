/*
 * Sets up a route interceptor entry so its guard rejects every route through
 * AlwaysFalseRouteMetaPredicate.
 */
package app.garvinor

import app.router3.RouteInterceptorEntry

internal object RouteInterceptConfig : (RouteInterceptorEntry) -> Unit {
    override fun invoke(entry: RouteInterceptorEntry) {
        with(entry.config) {
            guard = AlwaysFalseRouteMetaPredicate
        }
    }
}
