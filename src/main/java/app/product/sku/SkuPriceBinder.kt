/*
 * Writes a PriceInfo into the panel's price view. It shows either a single price with suggested
 * and points-pay values, or a min-to-max range of both price and suggested price.
 */
package app.product.sku

import app.resource.ViewIds
import com.torlanix.product.ui.ProductPriceView
import app.pricing.PriceInfo

internal class SkuPriceBinder(
    private val skuView: ProductSkuLayout
) : (PriceInfo?) -> Unit {

    override fun invoke(p1: PriceInfo?) {
        // 價格資訊綁定
        val priceView = skuView.findViewById<ProductPriceView>(ViewIds.layout_product_sku_priceview)
        // The price view is looked up on every call; any other value, including null, leaves the
        // view showing what it had.
        when (p1) {
            is PriceInfo.Price -> {
                priceView.setPrice(
                    price = p1.price,
                    suggestPrice = p1.suggestPrice,
                    pointsPayPrice = p1.pointsPayPrice,
                    pointsPayPoint = p1.pointsPayPoint,
                    priceLabel = p1.priceLabel
                )
            }

            is PriceInfo.PriceRange -> {
                priceView.setPriceRange(
                    startPrice = p1.minPrice,
                    endPrice = p1.maxPrice,
                    startSuggestPrice = p1.minSuggestPrice,
                    endSuggestPrice = p1.maxSuggestPrice,
                    pointsPayPrice = p1.pointsPayPrice,
                    pointsPayPoint = p1.pointsPayPoint,
                    priceLabel = p1.priceLabel
                )
            }

            else -> Unit
        }
    }
}
