/*
 * Builds a web route to the CalteLin web fragment and attaches transition animations to its
 * activity.
 */
package app.route

import app.intent.RouteFactory
import app.resources.R
import com.torlanix.base.router.args.CalteLinWebFragmentArgs
import com.torlanix.nineyirouter.RouteMeta

fun RouteFactory.calteLinWebRoute(
    targetUrl: String,
    displayIcon: Boolean
): RouteMeta {
    // Showing the icon slides the page in from the right, otherwise from the bottom; the exit
    // animation is none_anim either way.
    val enter = if (displayIcon) R.anim.enter_right else R.anim.enter_bottom
    return webRoute(
        CalteLinWebFragmentArgs(targetUrl, displayIcon).toBundle(),
        "com.torlanix.base.router.args.CalteLinWebFragment"
    )
        .withInfo(WithInfoActivityLambda(enter, R.anim.none_anim))
}
