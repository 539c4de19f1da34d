package args

/** The routes' lazy argument reader under the name the login web page imports. */
typealias ArgsLazy<Args> = com.torlanix.nineyirouter.routeargs.RouteArgsLazy<Args>
