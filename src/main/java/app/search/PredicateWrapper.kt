package app.search

import app.model.item.SearchItem
import java.util.function.Predicate

/**
 * Adapts a function on search items to a [Predicate].
 */
class PredicateWrapper(private val predicate: (SearchItem<*>) -> Boolean) : Predicate<SearchItem<*>> {
    /**
     * The result comes only from the wrapped function.
     */
    override fun test(t: SearchItem<*>): Boolean {
        return predicate(t)
    }
}
