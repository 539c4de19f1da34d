package app.deeplink

import android.content.Context
import android.content.Intent
import com.torlanix.nineyirouter.RouteMeta

object RouteIntents {
    fun RouteMeta.toIntent(context: Context): Intent {
        // Class.forName throws if className names no class on the classpath.
        val intent = Intent(context, Class.forName(className))
        intent.putExtras(extras)
        return intent
    }

    /** [toIntent] as the wallet's contracts call it, with the route as an argument. */
    @JvmName("routeToIntent")
    fun toIntent(route: RouteMeta, context: Context): Intent = route.toIntent(context)
}
