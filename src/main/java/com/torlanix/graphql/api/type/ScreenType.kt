package com.torlanix.graphql.api.type

/**
 * The schema's ScreenType enum: the screen a custom UI config is asked for.
 */
enum class ScreenType(val rawValue: String) {
    HOME("Home"),
    SIDEBAR("SideBar"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ScreenType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
