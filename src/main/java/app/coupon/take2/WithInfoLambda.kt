/*
 * Passes ActivityStyleLambda to the builder's activity settings.
 */
package app.coupon.take2

import app.routing.InfoBuilder

object WithInfoLambda : (InfoBuilder) -> Unit  {
	override fun invoke(info: InfoBuilder) {
		info.activity(ActivityStyleLambda)
	}
}
