/*
 * Lists the bottom-navigation entries, each pairing a fixed string key with a string resource id,
 * and looks items up by that key.
 */
package app.customui2

import androidx.annotation.StringRes
import app.resource.StringResources
import app.resources.StringIds

/**
 * value is the key that fromValue matches; iconName holds a string resource id taken from either
 * StringIds or StringResources.
 */
enum class BottomNavItem(val value: String, @StringRes val iconName: Int) {

    Home(value = "Home", iconName = StringIds.bottom_navigation_home),
    Member(value = "Member", iconName = StringResources.brivanor_actionbar_title),
    Search(value = "Search", iconName = StringIds.bottom_navigation_search),
    Favorite(value = "Favorite", iconName = StringIds.bottom_navigation_trace),
    ShoppingCart(value = "ShoppingCart", iconName = StringIds.bottom_navigation_shopping_cart),

    Coupon(value = "Coupon", iconName = StringResources.sidebar_item_ecoupon_v2),
    Announce(value = "Announce", iconName = StringResources.sidebar_item_announce_v2),
    BoardList(value = "BoardList", iconName = StringResources.staff_board_list_title),
    Discount(value = "Discount", iconName = StringResources.sidebar_item_promotion_v2),
    History(value = "History", iconName = StringResources.sidebar_item_history)

    ;

    /**
     * Matching is case-sensitive, so "home" finds nothing while "Home" finds Home; each call scans
     * all entries in declaration order.
     */
    companion object {
        /** The item whose value is exactly [value]; null for any other text. */
        fun fromValue(value: String?): BottomNavItem? = values().firstOrNull { it.value == value }
    }
}
