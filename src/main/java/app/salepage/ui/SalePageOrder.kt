package app.salepage.ui

/** The orders a sale page list can be sorted in; [orderType] is the value the API takes. */
enum class SalePageOrder(val orderType: String) {
    CURATOR("Curator"),
    NEWEST("Newest"),
    PRICE_HIGH_TO_LOW("PriceDesc"),
    PRICE_LOW_TO_HIGH("PriceAsc"),
    PAGE_VIEW("PageView"),
    SALES("Sales");

    companion object {
        /** The order a list takes when none is given: the shop's own (curated) order. */
        @JvmField
        val DEFAULT = CURATOR

        /** The order with this API value; null for an unknown or missing value. */
        @JvmStatic
        fun findByOrderType(orderType: String?): SalePageOrder? = entries.firstOrNull { it.orderType == orderType }
    }
}
