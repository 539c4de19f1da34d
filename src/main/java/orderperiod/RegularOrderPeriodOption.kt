package orderperiod

/**
 * Holds one choice in a period picker; isSelected marks the option currently picked.
 */
data class RegularOrderPeriodOption(
    val id: String,
    val name: String,
    val isSelected: Boolean
)
