package com.torlanix.graphql.api.type

/**
 * The schema's PriceDisplayType: a price shown as money or as points (point pay).
 */
enum class PriceDisplayType(val rawValue: String) {
    Price("Price"),
    PointPay("PointPay"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): PriceDisplayType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        /** Like safeValueOf, ignoring case, with a null value also UNKNOWN__. */
        fun from(rawValue: String?): PriceDisplayType =
            values().find { it.rawValue.equals(rawValue, ignoreCase = true) } ?: UNKNOWN__
    }
}
