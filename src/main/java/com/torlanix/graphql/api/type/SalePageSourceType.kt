package com.torlanix.graphql.api.type

/**
 * The schema's SalePageSourceType: the client asking for a sale page.
 */
enum class SalePageSourceType(val rawValue: String) {
    ANDROIDAPP("AndroidApp"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): SalePageSourceType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
