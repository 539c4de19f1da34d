package navargs

/** An activity's route arguments read lazily from its intent extras (the router's [com.torlanix.nineyirouter.routeargs.RouteArgsLazy]). */
typealias ActivityArgsLazy<Args> = com.torlanix.nineyirouter.routeargs.RouteArgsLazy<Args>
