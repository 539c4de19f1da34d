package navargs

/** The routes' lazy argument reader under the name the store-stock result page imports. */
typealias ArgsLazy<Args> = com.torlanix.nineyirouter.routeargs.RouteArgsLazy<Args>
