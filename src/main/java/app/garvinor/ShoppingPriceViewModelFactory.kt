package app.garvinor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the activity's [ShoppingPriceViewModel] (GarviNorView asks for it), on its own repository. */
class ShoppingPriceViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ShoppingPriceViewModel() as T
}
