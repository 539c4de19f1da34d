/*
 * Filter predicate that is true only for providers contained (by equals) in the given list.
 */
package app.router4

class RouteProviderMatcher(private val list: List<RouteProvider<String>>) : (RouteProvider<*>) -> Boolean {

    override fun invoke(it: RouteProvider<*>): Boolean {
        return list.contains(it)
    }

}
