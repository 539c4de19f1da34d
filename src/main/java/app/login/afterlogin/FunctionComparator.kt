/*
 * Adapts a two-argument Kotlin lambda returning Int to a Comparator.
 */
package app.login.afterlogin

class FunctionComparator<T>(private val function: (T, T) -> Int) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return function(o1, o2)
    }
}
