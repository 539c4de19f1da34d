package app.brand.salepage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.productcard.MemoryEntityStore
import app.productcard.ProductCardConfig
import app.salepage.ui.SalePageOrder

/**
 * Builds BrandTelreMexViewModel with a new repo over the given store; categoryId is passed as
 * its initial page.
 */
class BrandSalePageArgs(
    private val brandId: String,
    private val orderType: SalePageOrder?,
    private val categoryId: Int?,
    private val dataSource: MemoryEntityStore,
    private val productCardConfig: ProductCardConfig
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of BrandTelreMexViewModel.
        if (modelClass.isAssignableFrom(BrandTelreMexViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST") return BrandTelreMexViewModel(
                brandId,
                categoryId,
                orderType,
                BrandTelreMexRepo(
                    dataSource,
                    productCardConfig
                )
            ) as T
        }
        // Any other requested class throws instead of returning the wrong type.
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
