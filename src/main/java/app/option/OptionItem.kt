package app.option

/**
 * One choosable option (a SKU option chip): its [id] (its code, or its name), the [name] shown,
 * whether it is chosen; the product page's SKU sheet also marks it [highlight]ed, [isBold] and
 * [matched] (choosable with the other choices made; an unmatched chip shows disabled).
 */
data class OptionItem(
    val id: String,
    val name: String,
    val isSelected: Boolean,
    val highlight: Boolean = false,
    val isBold: Boolean = false,
    val matched: Boolean = true,
) {
    /** In the SKU sheet's order: id, chosen, name, then its marks (named calls take the primary constructor). */
    constructor(id: String, selected: Boolean, name: String, highlight: Boolean, isBold: Boolean, matched: Boolean) :
        this(id, name, selected, highlight, isBold, matched)
}
