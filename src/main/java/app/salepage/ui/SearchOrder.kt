package app.salepage.ui

/** The orders search results can be sorted in; [orderType] is the value the search API takes. */
enum class SearchOrder(val orderType: String) {
    CORRELATION("Correlation"),
    NEWEST("Newest"),
    PRICE_HIGH_TO_LOW("PriceDesc"),
    PRICE_LOW_TO_HIGH("PriceAsc");

    companion object {
        /** The order with this API value; null for an unknown or missing value. */
        @JvmStatic
        fun findByOrderType(orderType: String?): SearchOrder? = entries.firstOrNull { it.orderType == orderType }

        @JvmStatic
        fun from(orderType: String?): SearchOrder? = findByOrderType(orderType)
    }
}
