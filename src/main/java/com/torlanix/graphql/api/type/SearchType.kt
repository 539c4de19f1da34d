package com.torlanix.graphql.api.type

/**
 * The schema's SearchType: a plain keyword search or a part-number search.
 */
enum class SearchType(val rawValue: String) {
    NORMAL("NORMAL"),
    PARTNUMBER("PARTNUMBER"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): SearchType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
