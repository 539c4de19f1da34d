/*
 * Wraps a Kotlin (T) -> Boolean so it can be used as a java.util.function.Predicate.
 */
package app.tagcategory

import java.util.function.Predicate

class PredicateAdapter<T>(
    private val predicate: (T) -> Boolean
) : Predicate<T> {

    override fun test(t: T): Boolean {
        return predicate(t)
    }
}
