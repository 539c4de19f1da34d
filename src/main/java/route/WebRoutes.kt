package route

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta

/** The web screen [key] (a fragment route key) with its arguments [bundle]: app.route.webRoute, hosted by WebViewContentActivity. */
fun webRoute(bundle: Bundle, key: String): RouteMeta = app.route.webRoute(bundle, key)
