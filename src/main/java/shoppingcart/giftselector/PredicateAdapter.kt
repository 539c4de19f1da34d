/*
 * Wraps a Kotlin function as a java.util.function.Predicate, passing each tested value straight to
 * it.
 */
package shoppingcart.giftselector

import java.util.function.Predicate

class PredicateAdapter(private val predicate: (Any?) -> Boolean) : Predicate<Any?> {

    override fun test(t: Any?): Boolean {
        return predicate(t)
    }
}
