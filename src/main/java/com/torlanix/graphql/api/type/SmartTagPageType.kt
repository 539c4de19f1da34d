package com.torlanix.graphql.api.type

/**
 * The schema's SmartTagPageType: the page smart tags are asked for.
 */
enum class SmartTagPageType(val rawValue: String) {
    CATEGORY("CATEGORY"),
    SALEPAGE("SALEPAGE"),
    /** A tag-category list (pageId: its tag keys); the wire code is the constant's name, none is known. */
    TAG_CATEGORY("TAG_CATEGORY"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): SmartTagPageType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
