package app.routing

import android.content.Context
import android.os.Bundle

/**
 * A wrapper of the destination of the given [RouteMeta] instance.
 * NOTE: The object must have an empty constructor in order to be load dynamically.
 */
abstract class RouteDestination {

    abstract fun attachContext(context: Context)
    /**
     * Starts as an empty Bundle but may be set to null by callers.
     */
    var arguments: Bundle? = Bundle()
}
