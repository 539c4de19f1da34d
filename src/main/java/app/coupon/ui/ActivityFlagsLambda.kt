/*
 * Sets one fixed integer of flags on the given activity scope.
 */
package app.coupon.ui

import app.navigation.ActivityScope

internal object ActivityFlagsLambda : (ActivityScope) -> Unit {
    override operator fun invoke(activityScope: ActivityScope) {
      activityScope.setFlags(8519680)
    }
}
