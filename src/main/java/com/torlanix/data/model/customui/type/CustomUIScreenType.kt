package com.torlanix.data.model.customui.type

/**
 * The screen a custom UI config belongs to.
 */
enum class CustomUIScreenType(val value: String) {
    Home("Home"),
    SideBar("SideBar"),
    Unknown("Unknown");

    companion object {
        @JvmStatic
        fun from(value: String?): CustomUIScreenType = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: Unknown
    }
}
