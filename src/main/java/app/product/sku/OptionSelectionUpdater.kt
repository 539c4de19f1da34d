/*
 * Rebuilds the regular-order option groups after a buy type is tapped and posts them to
 * displayedRegularOrderOptions, falling back to OptionGroups.DEFAULT while nothing is displayed
 * yet.
 */
package app.product.sku

import com.torlanix.data.model.shoppingcart.BuyTypeOption
import app.option.OptionItem
import skuoption.OptionGroups

internal class OptionSelectionUpdater(
    private val skuView: ProductSkuLayout
) : (OptionItem) -> Unit {

    override fun invoke(p1: OptionItem) {
        val viewModel = skuView.viewModel
        viewModel.apply {

            val latestOptions = displayedRegularOrderOptions.value ?: OptionGroups.DEFAULT

            val newBuyGroup = latestOptions.buyTypes.map {
                it.copy(
                    isSelected = it.id == p1.id
                )
            }

            // Choosing the one-time buy type clears every grouping, and any other type selects the
            // first one. With groupings A and B, a repeating type selects A, so the add-to-cart
            // click can build its option.
            val newGrouping = latestOptions.groupings.mapIndexed { index, item ->
                item.copy(
                    isSelected = when {
                        p1.id == BuyTypeOption.OnlyOnce.value.toString() -> false
                        else -> index == 0
                    }
                )
            }

            val isBuyTypeRegularTime = p1.id == BuyTypeOption.Regular.value.toString()

            val optionGroup = OptionGroups(
                newBuyGroup,
                newGrouping,
                isBuyTypeRegularTime
            )

            displayedRegularOrderOptions.postValue(optionGroup)
        }
    }
}
