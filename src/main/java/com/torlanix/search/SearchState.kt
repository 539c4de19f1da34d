package com.torlanix.search

/**
 * Where the search page's keyword lists stand: [Loading] while the hot keywords and the history are
 * being put together, [Loaded] once a keyword list was applied ([count]: what SearchDataObserver
 * passes along with it).
 */
sealed class SearchState {
    class Loading : SearchState()

    class Loaded(val count: Int) : SearchState()
}
