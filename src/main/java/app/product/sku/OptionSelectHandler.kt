/*
 * Applies a tap on a points-pay option: an option that is already selected is ignored. Otherwise
 * the option list is reselected, the matching points-pay property becomes currentPointsPay, and
 * purchase info is recomputed from it before the list is posted.
 */
package app.product.sku

import app.option.OptionItem

internal class OptionSelectHandler(
    private val skuView: ProductSkuLayout
) : (OptionItem) -> Unit {

    override fun invoke(p1: OptionItem) {
        skuView.viewModel.run {

            if (p1.isSelected) return

            val optionList= pointsPayOptions.value?.map {
                it.copy(
                    isSelected = p1.id == it.id,
                )
            }

            // Matching compares the property's id, as a string, with the option id; no match
            // leaves currentPointsPay null.
            val pointsPayProperty = repo.dataSource
                .salePageInfo
                .pointsPayProperties
                .find { it.pointsPayId.toString() == p1.id }

            currentPointsPay = pointsPayProperty

            updatePurchaseInfoState(
                skuProperty = selectedSkuProperty.value,
                pointsPayProperty = currentPointsPay,
                salePage = repo.dataSource.salePageInfo
            )

            pointsPayOptions.postValue(optionList)
        }
    }
}
