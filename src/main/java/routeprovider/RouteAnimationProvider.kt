package routeprovider

/**
 * The getter form of a route's transition (routeproviders.RouteAnimationProvider is the property
 * form): the enter and exit animation resources; RouteDestination.bindEntry hands them over as the
 * route's category (enter) and priority (exit).
 */
interface RouteAnimationProvider {
    fun getEnterAnimation(): Int
    fun getExitAnimation(): Int
}
