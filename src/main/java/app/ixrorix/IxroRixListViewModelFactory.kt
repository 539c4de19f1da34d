package app.ixrorix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds IxroRixListViewModel with the given repository.
 */
class IxroRixListViewModelFactory(private val ixroRixListRepository: IxroRixRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also accepts requests for a supertype of IxroRixListViewModel, since the check runs
        // in that direction.
        if (modelClass.isAssignableFrom(IxroRixListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return IxroRixListViewModel(ixroRixListRepository) as T
        }
        // Any other ViewModel class is rejected.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
