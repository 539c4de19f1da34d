package app.args

/** The routes' lazy argument reader under the name the login result handler imports. */
typealias ArgsLazy<Args> = com.torlanix.nineyirouter.routeargs.RouteArgsLazy<Args>
