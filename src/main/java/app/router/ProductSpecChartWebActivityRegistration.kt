/*
 * Binds the ProductSpecChartWebActivity class name to ProductSpecChartWebActivityRoute. The name
 * is read from the JVM class, so it follows any rename of the activity.
 */
package app.router

import com.torlanix.product.productplus.ProductSpecChartWebActivity
import routing.RouteDestination

internal object ProductSpecChartWebActivityRegistration : (RouteDestination) -> Unit {
    override fun invoke(nyactivity: RouteDestination) {
        nyactivity.bindEntry(
            ProductSpecChartWebActivity::class.java.name,
            ProductSpecChartWebActivityRoute,
        )
    }
}
