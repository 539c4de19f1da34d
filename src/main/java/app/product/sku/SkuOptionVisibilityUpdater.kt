/*
 * Shows the option view only when the option groups captured at construction are for a regular buy
 * type; otherwise both it and the times layout are hidden.
 */
package app.product.sku

import android.view.View
import com.torlanix.product.sku.RegularOrderTimesLayout
import com.torlanix.product.sku.productskuoption.ProductSkuOptionView
import skuoption.OptionGroups

class SkuOptionVisibilityUpdater(
    private val options: OptionGroups?,
    private val optionView: ProductSkuOptionView,
    private val skuView: ProductSkuLayout,
    private val layout: RegularOrderTimesLayout
) : () -> Unit {

    override fun invoke() {
        options?.takeIf { it.isBuyTypeRegularTime }
            ?.let {
                optionView.visibility = View.VISIBLE

                val maxPurchaseQuantity = skuView
                    .viewModel.maxDeliverCount.value

                // A null count also passes this check, while a count of 0 leaves the times
                // layout's visibility as it was.
                if (maxPurchaseQuantity != 0) {
                    layout.visibility = View.VISIBLE
                }
            }
            ?: run {
                optionView.visibility = View.GONE

                layout.visibility = View.GONE
            }
    }
}
