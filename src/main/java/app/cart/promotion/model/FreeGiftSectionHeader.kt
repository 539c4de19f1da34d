package app.cart.promotion.model

import session.SalePageCounts

/** The title row above the cart list's free-gift promotions. */
class FreeGiftSectionHeader : SalePageCounts {
    override val maxQuantity: Int get() = VIEW_TYPE
    override val groupIndex: Int get() = 0

    companion object {
        const val VIEW_TYPE = 40
    }
}
