/*
 * ViewModelProvider factory that builds PxTelreMexMainViewModel with the given repository. It
 * throws IllegalArgumentException for any class that PxTelreMexMainViewModel cannot be assigned
 * to.
 */
package app.telremex.callbacks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.telremex.paging.PxTelreMexRepository
import com.torlanix.px.telremex.PxTelreMexMainViewModel

internal class PxSalePageViewModelFactory(
    private val repo: PxTelreMexRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check also accepts a supertype request such as ViewModel itself, and then returns
        // the main view model.
        if (modelClass.isAssignableFrom(PxTelreMexMainViewModel::class.java)) {
            return PxTelreMexMainViewModel(repo) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
