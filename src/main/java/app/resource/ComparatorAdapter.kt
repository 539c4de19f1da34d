/*
 * Adapts a Sorter.CompareFunction to Comparator so standard sorting can use it.
 */
package app.resource

import com.torlanix.Sorter

class ComparatorAdapter<T>(private val function: Sorter.CompareFunction<T>) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return function.invoke(first, second) as Int
    }
}
