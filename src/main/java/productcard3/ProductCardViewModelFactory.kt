/*
 * Builds ProductCardViewModel instances for ViewModelProvider. It wires a ProductCardRepo from a
 * currency-wrapped application context and an entity store, which defaults to a new in-memory
 * store for each factory.
 */
package productcard3

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import utils.CurrencyUtils
import app.productcard.EntityStore
import app.productcard.MemoryEntityStore
import app.productcard.ProductCardRepo
import kotlin.jvm.JvmOverloads

class ProductCardViewModelFactory @JvmOverloads constructor(
    private val context: Context,
    private val dataSource: EntityStore = MemoryEntityStore()
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts ProductCardViewModel or any supertype of it, such as ViewModel;
        // any other class throws.
        if (!modelClass.isAssignableFrom(ProductCardViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        // Uses the application context so the view model does not keep an activity alive after
        // that activity is gone.
        val currencyContext = CurrencyUtils.wrapContext(context.applicationContext)
        return ProductCardViewModel(
            ProductCardRepo(currencyContext, dataSource),
        ) as T
    }
}
