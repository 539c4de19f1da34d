package com.torlanix.graphql.api.type

/**
 * The schema's SmartTagPageType: the page smart tags are asked for.
 */
enum class SmartTagPageType(val rawValue: String) {
    CATEGORY("CATEGORY"),
    SALEPAGE("SALEPAGE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): SmartTagPageType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
