package com.torlanix.data.model.customui.type

/**
 * The part of a screen a custom UI page describes.
 */
enum class CustomUIPageType(val value: String) {
    Header("Header"),
    Footer("Footer"),
    FrequentlyUsed("FrequentlyUsed"),
    Unknown("Unknown");

    companion object {
        @JvmStatic
        fun from(value: String?): CustomUIPageType = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: Unknown
    }
}
