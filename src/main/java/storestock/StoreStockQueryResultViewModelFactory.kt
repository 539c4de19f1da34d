/*
 * Creates StoreStockQueryResultViewModel with the given repository for a ViewModelProvider, and
 * throws IllegalArgumentException for a class that the view model cannot be assigned to.
 */
package storestock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StoreStockQueryResultViewModelFactory(
    private val repo: StoreStockRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(StoreStockQueryResultViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return StoreStockQueryResultViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
