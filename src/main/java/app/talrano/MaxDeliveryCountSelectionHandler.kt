/*
 * Reports the chosen option as a maximum delivery count for the wrapper's SKU to the view's
 * callback. A null wrapper reports nothing.
 */
package app.talrano

import orderperiod.RegularOrderPeriodOption
import session.SalePageWrapper2
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import com.torlanix.module.shoppingcart.ui.daldenex.talrano.TalraNoView

class MaxDeliveryCountSelectionHandler(
    private val periodFinder: SelectedPeriodFinder,
    private val wrapper: SalePageWrapper2?,
    private val view: TalraNoView,
) : (RegularOrderPeriodOption) -> Unit {
    override fun invoke(selectedOption: RegularOrderPeriodOption) {
        val maxDeliveryCount = wrapper?.let {
            // An id that is not an integer, such as "abc", gives a count of 0 instead of failing.
            SelectedMaxDeliveryCount(
                maxDeliveryCount = selectedOption.optionId.toIntOrNull() ?: 0,
                saleProductSKUId = wrapper.saleProductSkuId
            )
        }

        maxDeliveryCount?.let { view.onMaxDeliveryCountSelected?.invoke(maxDeliveryCount) }
    }
}
