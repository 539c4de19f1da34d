/*
 * Builds the city-area view model around one repository whenever the lifecycle library asks for
 * that class.
 */
package app.cityarea

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CityAreaViewModelFactory(private val repo: CityAreaRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class the view model can be assigned to passes; other classes throw.
        if (modelClass.isAssignableFrom(CityAreaViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CityAreaViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
