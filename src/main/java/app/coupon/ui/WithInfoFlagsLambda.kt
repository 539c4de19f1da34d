/*
 * A route info block that applies ActivityFlagsLambda's fixed flags to the target activity.
 */
package app.coupon.ui

import app.routing.InfoBuilder

internal object WithInfoFlagsLambda : (InfoBuilder) -> Unit {
    override operator fun invoke(infoBuilder: InfoBuilder) {
      infoBuilder.activity(ActivityFlagsLambda)
    }
}
