package router

import android.os.Bundle
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** Builds a route by its router path with the arguments it opens with. */
object RouteBuilder {
    /** The route registered at [path], carrying [arguments]; navigate it to open the screen. */
    @JvmStatic
    fun of(arguments: Bundle, path: String): RouteMeta = NyRouter.findRoute(path).withInfo { it.add { arguments } }
}
