package app.search

/**
 * Signal posted to [SearchPageViewModel.signalLiveData] after the recommended products were loaded.
 */
object RecommendSignal
