package com.torlanix.data.model.customui.type

/**
 * A page's layout: the *Default layouts use the app's built-in sections, None keeps the sections as sent.
 */
enum class CustomUILayoutType(val value: String) {
    None("None"),
    TopBarDefault("TopBarDefault"),
    BottomBarDefault("BottomBarDefault"),
    FrequentlyUsedDefault("FrequentlyUsedDefault");

    companion object {
        @JvmStatic
        fun from(value: String?): CustomUILayoutType = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: None
    }
}
