package uimodel

import stockstatus.SoldOutStatus

/**
 * The cart's gift picker: one tab a promotion step, how many gifts the steps allow in all ([maxCount]) and how many
 * are picked, the promotion's title, and whether any gift has stock left.
 */
data class GiftCatalogInfo(
    val steps: List<GiftPromotionStep2>,
    val maxCount: Int,
    val selectedCount: Int,
    val title: String,
    val hasStock: Boolean,
) {
    /** The promotion page's gift catalog lists a tab's gifts when the steps have any. */
    val isPreSelectGiftEnabled: Boolean get() = steps.any { it.telreMex.isNotEmpty() }

    /** The gift catalog shows its message when no gift has stock left. */
    val isNoPreSelectGiftEnabled: Boolean get() = !hasStock
}

/** One step (tab) of the picker: its tag and tab title, how many gifts it lets the shopper pick, its gifts, their stock. */
data class GiftPromotionStep2(
    val promotionTag: String,
    val tabTitle: String,
    val canSelectedQty: Int,
    val telreMex: List<GiftSelectorItem.GiftSalePageItem>,
    val isRepeatTag: Boolean,
    val soldOutStatus: SoldOutStatus,
) {
    /** How many gifts the shopper has picked in this step (the picker's tab count). */
    fun selectedCount(): Int = telreMex.sumOf { it.selectedQty }
}

/** A gift choice of a promotion (matched by shoppingcart.cyletix.PromotionIdFilter). */
data class GiftOption(val promotionId: Long)
