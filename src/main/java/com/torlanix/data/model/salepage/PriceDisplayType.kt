package com.torlanix.data.model.salepage

/**
 * How a product's price is shown: as money, or as points (point pay).
 */
enum class PriceDisplayType(val value: String) {
    Price("Price"),
    PointPay("PointPay");

    companion object {
        /** Matches the value ignoring case; anything else is shown as Price. */
        @JvmStatic
        fun from(value: String?): PriceDisplayType = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: Price
    }
}
