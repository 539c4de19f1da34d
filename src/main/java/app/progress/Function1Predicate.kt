/*
 * Adapts a Kotlin Boolean function to java.util.function.Predicate, passing each value straight
 * through.
 */
package app.progress

import java.util.function.Predicate

class Function1Predicate<T>(private val function: Function1<T,Boolean>): Predicate<T> {
    override fun test(t: T): Boolean {
        return function(t)
    }
}
