/*
 * Activity-launch hook that adds FLAG_ACTIVITY_CLEAR_TOP to the given scope through its addFlags
 * call.
 */
package app.deeplink

import android.content.Intent
import app.activityroute.ActivityScope
import kotlin.jvm.internal.Lambda

object ClearTopFlagAction : Lambda<Unit>(1), Function1<ActivityScope, Unit> {
    override fun invoke(scope: ActivityScope) {
        scope.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
