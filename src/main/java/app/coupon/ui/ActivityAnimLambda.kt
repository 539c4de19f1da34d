/*
 * Sets an activity scope's enter animation to enter_bottom and its exit animation to none_anim.
 */
package app.coupon.ui

import app.activity.ActivityScope
import app.resource.AnimationIds
import app.resources.ColorResources

internal object ActivityAnimLambda : (ActivityScope) -> Unit {
    override operator fun invoke(activityScope: ActivityScope) {
      activityScope.enterAnim = ColorResources.enter_bottom
      activityScope.exitAnim = AnimationIds.none_anim
    }
}
