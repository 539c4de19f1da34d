package com.torlanix.graphql.api.type

/**
 * The schema's PromotionSourcePageType: the page promotions are asked from.
 */
enum class PromotionSourcePageType(val rawValue: String) {
    SALEPAGE("SalePage"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): PromotionSourcePageType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
