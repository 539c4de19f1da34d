/*
 * Adds the same clear-top flag; ClearTopInfoAction2 passes it to InfoBuilder.activity for the DC
 * switch relaunch.
 */
package debugmenu

import android.content.Intent
import app.activityroute.ActivityScope

internal object ActivityClearTopAction2 : (ActivityScope) -> Unit {
    override fun invoke(s: ActivityScope) {
        s.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
