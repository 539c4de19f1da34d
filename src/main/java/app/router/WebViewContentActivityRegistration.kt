/*
 * Pairs the WebViewContentActivity class name with WebActivityRouteSpec on the activity
 * destination passed to invoke.
 */
package app.router

import com.torlanix.web.WebViewContentActivity
import routing.RouteDestination

internal object WebViewContentActivityRegistration : (RouteDestination) -> Unit {
    override fun invoke(nyactivity: RouteDestination) {
        nyactivity.bindEntry(WebViewContentActivity::class.java.name, WebActivityRouteSpec)
    }
}
