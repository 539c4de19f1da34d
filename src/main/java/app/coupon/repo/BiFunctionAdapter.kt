/*
 * Wraps an untyped two-argument Kotlin function as an Rx BiFunction and casts each result it
 * returns to a list of Coupon2.
 */
package app.coupon.repo

import io.reactivex.functions.BiFunction
import vallelor.Coupon2

class BiFunctionAdapter(private val function: Function2<*, *, *>) : BiFunction<Any?, Any?, List<Coupon2>> {
	override fun apply(t1: Any, t2: Any): List<Coupon2> {
		@Suppress("UNCHECKED_CAST")
		return (function as Function2<Any?, Any?, Any?>).invoke(t1, t2) as List<Coupon2>
	}
}
