/*
 * Lets a ViewModelProvider build the SKU sheet's view model with the repository and tracker this
 * factory holds, which a no-argument constructor could not supply.
 */
package app.pricing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cart2.AddToCartTracker
import app.cart2.ProductSkuRepo

/** Builds the SKU sheet's [ProductSkuViewModel] over the sheet's repository and add-to-cart tracker. */
class ProductSkuViewModelFactory(private val repo: ProductSkuRepo, private val tracker: AddToCartTracker) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for ProductSkuViewModel and for its supertypes such as ViewModel; any other
        // requested class falls through to the exception.
        if (modelClass.isAssignableFrom(ProductSkuViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ProductSkuViewModel(repo, tracker) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
