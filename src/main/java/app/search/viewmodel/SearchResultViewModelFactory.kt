/*
 * ViewModelProvider factory that builds SearchResultViewModel from the application and the search
 * data sources.
 */
package app.search.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.search.SearchDataSources

class SearchResultViewModelFactory(
    private val application: Application,
    private val repo: SearchDataSources
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Classes that a SearchResultViewModel cannot be assigned to are rejected, so the
        // unchecked cast below only runs for compatible types.
        if (!modelClass.isAssignableFrom(SearchResultViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return SearchResultViewModel(application, repo) as T
    }
}
