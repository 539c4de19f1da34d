package app.coupon.ui

import app.activity.ActivityScope

internal object ActivityFlagsLambda : (ActivityScope) -> Unit {
    override operator fun invoke(activityScope: ActivityScope) {
      // Passes one combined int of activity intent flags; keep the value intact when editing.
      activityScope.flags(8519680)
    }
}
