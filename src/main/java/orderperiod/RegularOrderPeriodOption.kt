/*
 * One selectable period option for a regular order, together with its selection state.
 */
package orderperiod

data class RegularOrderPeriodOption(
    val optionId: String,
    val optionName: String,
    val isSelected: Boolean
)
