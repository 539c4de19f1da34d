package app.router

import routing.RouteDestination
import com.torlanix.brivanor.PointSwapRelayWebView

/**
 * Registration for PointSwapRelayWebView - maps to PointSwapRelayWebViewRoute
 */
object PointSwapRelayWebViewRegistration : kotlin.jvm.functions.Function1<RouteDestination, Unit> {
    /**
     * The view's qualified class name is the screen key bound to PointSwapRelayWebViewRoute.
     */
    override fun invoke(destination: RouteDestination) {
        val className = destination.run {
            PointSwapRelayWebView::class.java.name
        }
        // Bind to the route info for PointSwapRelayWebView
        destination.bindEntry(
            screenKey = className,
            routeInfo = PointSwapRelayWebViewRoute
        )
    }
}
