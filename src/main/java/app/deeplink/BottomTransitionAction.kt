/*
 * Activity-launch hook that sets the scope's enter animation to enter_bottom and its exit
 * animation to none_anim.
 */
package app.deeplink

import app.activityroute.ActivityScope
import app.resources.AnimRes
import kotlin.jvm.internal.Lambda

object BottomTransitionAction : Lambda<Unit>(1), Function1<ActivityScope, Unit> {
    override fun invoke(scope: ActivityScope) {
        val enterAnim: Int = AnimRes.enter_bottom
        val exitAnim: Int = AnimRes.none_anim
        scope.enterAnim = enterAnim
        scope.exitAnim = exitAnim
        return
    }
}
