package app.product.sku

import android.widget.TextView
import app.pricing.ProductSkuViewModel
import app.resource.ViewIds

/** Shows the SKU sheet's header: the sale page's title and the chosen SKU's picture (none while it has none). */
internal class SkuInfoBinder(
    private val skuView: ProductSkuLayout
) : (ProductSkuViewModel.SkuInfo?) -> Unit {

    override fun invoke(p1: ProductSkuViewModel.SkuInfo?) {
        skuView.findViewById<TextView>(ViewIds.layout_product_sku_addcart_title).text = p1?.title.orEmpty()
        p1?.pictureUrl?.takeIf { it.isNotEmpty() }?.let { SkuImageLoader(skuView).invoke(it) }
    }
}
