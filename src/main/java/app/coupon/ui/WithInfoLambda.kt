/*
 * A route info block that applies ActivityAnimLambda's enter and exit animations.
 */
package app.coupon.ui

import app.routing.InfoBuilder

internal object WithInfoLambda : (InfoBuilder) -> Unit {
    override operator fun invoke(infoBuilder: InfoBuilder) {
      infoBuilder.activity(ActivityAnimLambda)
    }
}
