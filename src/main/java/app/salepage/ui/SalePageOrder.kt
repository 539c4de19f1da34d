package app.salepage.ui

import app.navigation3.SortOption
import com.torlanix.category.getResourceId

/** The orders a sale page list can be sorted in; [orderType] is the value the API takes. */
enum class SalePageOrder(override val orderType: String) : SortOption {
    CURATOR("Curator"),
    NEWEST("Newest"),
    PRICE_HIGH_TO_LOW("PriceDesc"),
    PRICE_LOW_TO_HIGH("PriceAsc"),
    PAGE_VIEW("PageView"),
    SALES("Sales");

    /** The order's label (the category list's order button shows the same). */
    override val resourceId: Int get() = getResourceId()

    companion object {
        /** The order a list takes when none is given: the shop's own (curated) order. */
        @JvmField
        val DEFAULT = CURATOR

        /** The order with this API value; null for an unknown or missing value. */
        @JvmStatic
        fun findByOrderType(orderType: String?): SalePageOrder? = entries.firstOrNull { it.orderType == orderType }
    }
}
