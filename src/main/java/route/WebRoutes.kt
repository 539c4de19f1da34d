package route

import android.os.Bundle
import app.intent.RouteFactory
import app.route.calteLinWebRoute
import com.torlanix.nineyirouter.RouteMeta

/** The web screen [key] (a fragment route key) with its arguments [bundle]: app.route.webRoute, hosted by WebViewContentActivity. */
fun webRoute(bundle: Bundle, key: String): RouteMeta = app.route.webRoute(bundle, key)

/** The pay-promotion web page for [url]: app.route.calteLinWebRoute ([displayIcon] as it takes it). */
fun payPromotionWebRoute(url: String, displayIcon: Boolean): RouteMeta = RouteFactory.calteLinWebRoute(url, displayIcon)
