/*
 * Lets a one-argument Kotlin function act as an Rx Consumer, discarding its result.
 */
package app.coupon.repo

import io.reactivex.functions.Consumer

class ConsumerAdapter(private val function: Function1<Any?, Any?>) : Consumer<Any?> {
	override fun accept(value: Any?) {
		function.invoke(value)
	}
}
