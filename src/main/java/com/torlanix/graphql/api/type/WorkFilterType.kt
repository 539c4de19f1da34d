package com.torlanix.graphql.api.type

/**
 * The schema's WorkFilterType: how a staff-board filter selects (one value, two values, a range).
 */
enum class WorkFilterType(val rawValue: String) {
    SINGLE("SINGLE"),
    DOUBLE("DOUBLE"),
    RANGE("RANGE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): WorkFilterType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
