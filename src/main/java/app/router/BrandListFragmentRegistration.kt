/*
 * Binds BrandListFragment's fully qualified class name, as the screen key, to
 * BrandListFragmentRoute on whichever route destination invokes it.
 */
package app.router

import routing.RouteDestination
import com.torlanix.productbrand.list.BrandListFragment

/**
 * Registers BrandListFragment route
 */
object BrandListFragmentRegistration : kotlin.jvm.functions.Function1<RouteDestination, Unit> {
    override fun invoke(destination: RouteDestination) {
        destination.bindEntry(
            screenKey = BrandListFragment::class.java.name,
            routeInfo = BrandListFragmentRoute
        )
    }
}
