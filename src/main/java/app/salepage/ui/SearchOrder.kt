package app.salepage.ui

import app.navigation3.SortOption
import app.resources.R

/** The orders search results can be sorted in; [orderType] is the value the search API takes. */
enum class SearchOrder(override val orderType: String, override val resourceId: Int) : SortOption {
    CORRELATION("Correlation", R.string.search_order_correlation),
    NEWEST("Newest", R.string.salepage_order_newest),
    PRICE_HIGH_TO_LOW("PriceDesc", R.string.salepage_order_price_desc),
    PRICE_LOW_TO_HIGH("PriceAsc", R.string.salepage_order_price_asc);

    companion object {
        /** The order with this API value; null for an unknown or missing value. */
        @JvmStatic
        fun findByOrderType(orderType: String?): SearchOrder? = entries.firstOrNull { it.orderType == orderType }

        @JvmStatic
        fun from(orderType: String?): SearchOrder? = findByOrderType(orderType)
    }
}
