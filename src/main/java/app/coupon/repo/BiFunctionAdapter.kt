package app.coupon.repo

import io.reactivex.functions.BiFunction

/**
 * Casts the function's result to List; a non-list result throws ClassCastException.
 */
class BiFunctionAdapter(private val function: Function2<Any?, Any?, Any?>) : BiFunction<Any?, Any?, List<*>> {
	override fun apply(t1: Any?, t2: Any?): List<*> {
		return function.invoke(t1, t2) as List<*>
	}
}
