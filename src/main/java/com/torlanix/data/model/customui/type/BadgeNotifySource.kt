package com.torlanix.data.model.customui.type

/**
 * What feeds a bar icon's badge (cart count, favourites, member state, messages ...).
 */
enum class BadgeNotifySource(val value: String) {
    None("None"),
    ShoppingCart("ShoppingCart"),
    Favorite("Favorite"),
    BrivaNor("BrivaNor"),
    Member("Member"),
    Coupon("Coupon"),
    Announce("Announce"),
    NotifyMessage("NotifyMessage"),
    Progress("Progress"),
    Promotion("Promotion");

    companion object {
        @JvmStatic
        fun from(value: String?): BadgeNotifySource = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: None
    }
}
