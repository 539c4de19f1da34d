/*
 * Lets the ViewModel provider build a ProductFilterViewModel that holds the given repository,
 * which may be null. Requests for any other class throw IllegalArgumentException.
 */
package productfilter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProductFilterViewModelFactory(
    private val repository: ProductFilterDataSource?,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return if (modelClass.isAssignableFrom(ProductFilterViewModel::class.java)) {
            ProductFilterViewModel(repository) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
