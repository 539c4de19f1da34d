package app.resource

import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsLazy

/**
 * Returns false when the activity is gone or the extras carry no route; true only after
 * navigating.
 */
class MainActivityRouteLambda(val controller: NotificationDisplayer) : () -> Boolean {

    override fun invoke(): Boolean {
        val activity = controller.activity ?: return false
        // Reading the extras throws if the activity has no intent or no extras, so those are checked first.
        if (activity.intent?.extras == null) return false
        val args = RouteArgsLazy(MainActivityArgs::class, ActivityExtrasProvider(activity)).value
        val routeMeta = args.routeMeta
        
        return if (routeMeta != null) {
            routeMeta.navigate(controller.activity, null)
            true
        } else {
            false
        }
    }
}
