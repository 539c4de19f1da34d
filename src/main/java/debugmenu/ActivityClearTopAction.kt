/*
 * Adds Intent.FLAG_ACTIVITY_CLEAR_TOP to a route's ActivityScope; ClearTopInfoAction passes it to
 * InfoBuilder.activity.
 */
package debugmenu

import android.content.Intent
import app.activityroute.ActivityScope

internal object ActivityClearTopAction : (ActivityScope) -> Unit {
    override fun invoke(s: ActivityScope) {
        s.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
