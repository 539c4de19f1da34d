package skuoption

import app.option.OptionItem

/**
 * The SKU sheet's regular-order options: the buy types (regular or once only), the delivery
 * groupings, and whether the regular buy type is the chosen one (the delivery times row shows then).
 */
data class OptionGroups(
    val buyTypes: List<OptionItem>,
    val groupings: List<OptionItem>,
    val isBuyTypeRegularTime: Boolean,
) {
    companion object {
        /** No options (a sale page without regular orders). */
        val DEFAULT = OptionGroups(emptyList(), emptyList(), false)
    }
}
