/*
 * Ignores the emitted Boolean and refreshes the brand menu's product cards on each emission.
 */
package app.brand.salepage

import productcard3.ProductCardViewModel
import com.torlanix.productbrand.category.BrandTelreMexActivity

class ProductBrandObserverAction(private val activity: BrandTelreMexActivity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        (activity.brandMenuViewModelLazy.value as ProductCardViewModel).refreshProductCards()
    }
}
