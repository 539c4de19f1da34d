package com.torlanix.graphql.api.type

/**
 * The schema's BoardWorkContentType: a staff-board work's content kind.
 */
enum class BoardWorkContentType(val rawValue: String) {
    IMAGE("IMAGE"),
    VIDEO("VIDEO"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): BoardWorkContentType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
