package route

/** A route's transition animations, as the member and product route specs name it. */
typealias RouteAnimationProvider = routeproviders.RouteAnimationProvider
