/*
 * InfoBuilder lambda that applies ActivityFlagsInitializer to the route's activity;
 * NavigationHandler uses it for the navigation-page route.
 */
package app.customui2

import app.routing.InfoBuilder

val RouteInfoInitializer: InfoBuilder.() -> Unit = {
    activity(ActivityFlagsInitializer)
}
