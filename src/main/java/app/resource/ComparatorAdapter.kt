package app.resource

import com.torlanix.Sorter

/**
 * Adapts a sorter function to Comparator; the function must return an Int or the cast throws.
 */
class ComparatorAdapter(private val function: Sorter.CompareFunction) : Comparator<Any> {
    override fun compare(first: Any?, second: Any?): Int {
        return function.invoke(first, second) as Int
    }
}
