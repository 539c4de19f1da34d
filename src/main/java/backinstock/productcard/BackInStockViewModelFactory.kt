/*
 * Builds BackInStockViewModel for ViewModelProvider, passing the given data source through a new
 * repository; a request for any other class throws IllegalArgumentException.
 */
package backinstock.productcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BackInStockViewModelFactory(private val dataSource: BackInStockDataSource) :
    ViewModelProvider.Factory {
    /**
     * The cast only runs after isAssignableFrom has confirmed the requested class accepts
     * BackInStockViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(
                BackInStockViewModel::class.java
            )
        ) {
            BackInStockViewModel(BackInStockRepository(dataSource)) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
