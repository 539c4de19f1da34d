package navargs

/** The routes' lazy argument reader under the name the login screen imports. */
typealias RouteArgsLazy<Args> = com.torlanix.nineyirouter.routeargs.RouteArgsLazy<Args>
