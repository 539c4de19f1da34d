package uimodel

/** A line of the cart's gift picker (shoppingcart.cyletix.CyleTixFetchCoroutine makes them from the gift list). */
sealed class GiftSelectorItem {

    /**
     * A gift sale page without SKU choices: its first SKU stands for it. [canSelectQty] is its stock less what the
     * other promotions' picks already hold, [selectedQty] what this step holds; [index] its place in the step.
     */
    data class GiftSalePageItem(
        val promotionTag: String,
        val salePageId: Int,
        val skuId: Int,
        val salePageTitle: String,
        val salePageUrl: String,
        val badgeInfo: GiftBadgeInfo,
        val canSelectQty: Int,
        val selectedQty: Int,
        val enableSelectedQty: Boolean,
        val index: Int,
    ) : GiftSelectorItem()
}

/** The badge over a gift's picture (its sold-out label) and whether it shows. */
data class GiftBadgeInfo(val visible: Boolean, val text: String)
