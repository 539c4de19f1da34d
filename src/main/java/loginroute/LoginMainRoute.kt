package loginroute

import app.intent.RouteFactory
import com.torlanix.nineyirouter.RouteMeta

/** The login page's route with no arguments (RouteFactory.loginMainRouteWith), as the store coupon page opens it. */
fun loginMainRouteWith(): RouteMeta = RouteFactory.loginMainRouteWith()
