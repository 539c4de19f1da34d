package com.torlanix.data.model.customui.type

/**
 * The kind of a custom UI section; value is the server's name (also used as the section id of the shop logo).
 */
enum class CustomUISectionType(val value: String) {
    BottomBarIcon("BottomBarIcon"),
    TopBarIcon("TopBarIcon"),
    SideBarIcon("SideBarIcon"),
    ShopLogo("ShopLogo"),
    SearchBar("SearchBar"),
    TopBarImage("TopBarImage"),
    Unknown("Unknown");

    companion object {
        @JvmStatic
        fun from(value: String?): CustomUISectionType = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: Unknown
    }
}
