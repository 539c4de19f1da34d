package app.router4

/**
 * Route providers registered at start. [providers] resolve a path (String) when the route table
 * has no entry; [routes] resolve a destination object by its class.
 */
class ProviderRegistry {
    val providers: MutableList<RouteProvider<String>> = mutableListOf()
    val routes: MutableList<RouteProvider<*>> = mutableListOf()
}
