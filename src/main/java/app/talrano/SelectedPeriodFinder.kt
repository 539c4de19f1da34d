/*
 * Rebuilds the wrapper's current period selection as a dialog option, so the click listener can
 * mark the matching entry selected.
 */
package app.talrano

import orderperiod.RegularOrderPeriodOption
import session.SalePageWrapper2

class SelectedPeriodFinder {
    fun findSelectedOption(wrapper: SalePageWrapper2): RegularOrderPeriodOption? {
        val periodWrapper = wrapper.periodWrapper

        // Returns null when nothing is selected or no delivery period has the selected value. A
        // match gives a selected option whose id is the period value as text.
        val selectedOption = periodWrapper.selectedPeriod?.let { selectedPeriod ->
            periodWrapper.deliveryPeriods
                .firstOrNull { deliveryPeriod ->
                    deliveryPeriod.periodValue == selectedPeriod.periodValue
                }
                ?.let { deliveryPeriod ->
                    RegularOrderPeriodOption(
                        optionId = deliveryPeriod.periodValue.toString(),
                        optionName = deliveryPeriod.periodName,
                        isSelected = true,
                    )
                }
        }
        return selectedOption
    }
}
