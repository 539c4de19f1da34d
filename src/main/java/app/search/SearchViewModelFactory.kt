/*
 * Builds SearchPageViewModel from the application, data sources and search preferences it was
 * given. Any other requested class throws IllegalArgumentException.
 */
package app.search

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@StabilityInferred(parameters = 0)
class SearchViewModelFactory(
    private val application: Application,
    private val repo: SearchDataSources,
    private val searchPageSharedPreference: SearchPageSharedPreference,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so a request for ViewModel itself still
        // returns a SearchPageViewModel.
        return if (modelClass.isAssignableFrom(SearchPageViewModel::class.java)) {
            SearchPageViewModel(application, repo, searchPageSharedPreference) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
