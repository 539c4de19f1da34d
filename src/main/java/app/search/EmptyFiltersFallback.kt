/*
 * Turns any error into a new default SearchResultState and ignores the throwable itself.
 */
package app.search

import app.search.viewmodel.SearchResultState

object EmptyFiltersFallback : (Throwable) -> SearchResultState {
    override fun invoke(throwable: Throwable): SearchResultState {
        return SearchResultState()
    }
}
