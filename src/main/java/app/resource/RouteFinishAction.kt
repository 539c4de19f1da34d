/*
 * Navigates to the route from the holder activity with a null second argument, then finishes that
 * activity.
 */
package app.resource

import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.nineyirouter.RouteMeta

class RouteFinishAction(val activity: ContentFragmentHolderActivity) : (RouteMeta) -> Unit {
    override fun invoke(meta: RouteMeta) {
        meta.navigate(activity, null)
        activity.finish()
    }
}
