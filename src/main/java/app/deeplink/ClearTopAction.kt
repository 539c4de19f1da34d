/*
 * Activity-launch hook that adds FLAG_ACTIVITY_CLEAR_TOP to the flags of the given scope.
 */
package app.deeplink

import android.content.Intent
import app.activityroute.ActivityScope
import kotlin.jvm.internal.Lambda

object ClearTopAction : Lambda<Unit>(1), Function1<ActivityScope, Unit> {
    override fun invoke(scope: ActivityScope) {
        scope.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
