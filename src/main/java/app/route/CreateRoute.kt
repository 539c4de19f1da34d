package app.route

import android.os.Bundle
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** The route registered under [path] (NyRouter's route table), carrying [bundle] as its destination's arguments. */
fun createRoute(path: String, bundle: Bundle): RouteMeta =
    NyRouter.build(path).withInfo { it.bundle = bundle }
