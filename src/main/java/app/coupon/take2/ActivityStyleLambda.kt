/*
 * Adds one fixed set of flags to the activity scope it is given.
 */
package app.coupon.take2

import app.navigation.ActivityScope

object ActivityStyleLambda : (ActivityScope) -> Unit  {
	override fun invoke(scope: ActivityScope) {
		scope.addFlags(8519680)
	}
}
