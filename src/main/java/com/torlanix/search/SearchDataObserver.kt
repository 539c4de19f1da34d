/*
 * Takes each emitted list of strings, passes a mutable copy to the view model as suggestion
 * histories, then sets the search state to loaded.
 */
package com.torlanix.search

import app.errorhandling.LoggingDisposableSubscriber
import app.search.SearchPageViewModel

class SearchDataObserver(
    private val viewModel: SearchPageViewModel,
) : LoggingDisposableSubscriber< List<String> >() {
    override fun onNext(dataList: List<String>) {
        viewModel.refreshSuggestions(
            histories = dataList.toMutableList(),
        )

        viewModel.searchState.value = SearchState.Loaded(0)
    }
}
