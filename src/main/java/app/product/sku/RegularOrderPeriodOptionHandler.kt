package app.product.sku

import app.option.OptionItem
import skuoption.OptionGroups

/** Choosing a delivery period marks it the only chosen period of the regular-order options. */
internal class RegularOrderPeriodOptionHandler(
    private val skuView: ProductSkuLayout
) : (OptionItem) -> Unit {

    override fun invoke(p1: OptionItem) {
        val viewModel = skuView.viewModel
        if (p1.isSelected) return
        val options = viewModel.displayedRegularOrderOptions.value ?: OptionGroups.DEFAULT
        viewModel.displayedRegularOrderOptions.postValue(
            options.copy(groupings = options.groupings.map { it.copy(isSelected = it.id == p1.id) })
        )
    }
}
