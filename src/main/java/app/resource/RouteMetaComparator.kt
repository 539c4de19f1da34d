package app.resource

/**
 * Orders intent handlers by their priority.
 */
class RouteMetaComparator<T> : Comparator<T?> {

    /**
     * Ascending priority; both arguments must be IntentHandler, and null fails the cast.
     */
    override fun compare(a: T?, b: T?): Int {
        val routeA = a as IntentHandler
        val routeB = b as IntentHandler
        return compareValues(routeA.getPriority(), routeB.getPriority())
    }
}
