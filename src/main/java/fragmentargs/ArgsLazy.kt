package fragmentargs

/** The routes' lazy argument reader under the name the pay-promotion web page imports. */
typealias ArgsLazy<Args> = com.torlanix.nineyirouter.routeargs.RouteArgsLazy<Args>
