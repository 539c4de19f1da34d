/*
 * Turns a chosen dialog option back into a SelectedDeliveryPeriod and passes it to the view's
 * onDeliveryPeriodSelected callback.
 */
package app.talrano

import orderperiod.RegularOrderPeriodOption
import session.SalePageWrapper2
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.module.shoppingcart.ui.daldenex.talrano.TalraNoView

class DeliveryPeriodSelectionHandler(
    private val periodFinder: SelectedPeriodFinder,
    private val wrapper: SalePageWrapper2?,
    private val view: TalraNoView,
) : (RegularOrderPeriodOption) -> Unit {
    override fun invoke(selectedOption: RegularOrderPeriodOption) {
        // Takes the first delivery period whose value, as text, equals the option id. It pairs
        // that period's value and type with the wrapper's SKU id. A null wrapper, a missing period
        // list or an unmatched id gives null.
        val selectedDeliveryPeriod = wrapper?.let { _ ->
            wrapper.periodWrapper?.deliveryPeriods
                ?.firstOrNull { deliveryPeriod ->
                    selectedOption.optionId == deliveryPeriod.periodValue.toString()
                }?.let { deliveryPeriod ->
                    SelectedDeliveryPeriod(
                        saleProductSKUId = wrapper.saleProductSkuId,
                        periodValue = deliveryPeriod.periodValue,
                        periodTypeDef = deliveryPeriod.periodTypeDef,
                    )
                }
        }

        // Nothing is reported when no period matched or the view has no callback set.
        selectedDeliveryPeriod?.let { view.onDeliveryPeriodSelected?.invoke(selectedDeliveryPeriod) }
    }
}
