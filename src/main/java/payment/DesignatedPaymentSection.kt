package payment

import session.SalePageCounts

/** The cart list's designated-payment block: every designated-payment promotion of the cart in one row. */
data class DesignatedPaymentSection(
    val items: List<DesignatedPaymentItem>,
) : SalePageCounts {
    override val maxQuantity: Int get() = VIEW_TYPE
    override val groupIndex: Int get() = 0

    companion object {
        const val VIEW_TYPE = 43
    }
}
