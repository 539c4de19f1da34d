/*
 * Turns navigation icon keys that arrive as strings into enum constants. Each constant pairs its
 * key with a string resource holding an icon-font glyph, so callers look a key up and then read
 * iconFont.
 */
package app.customui2

import androidx.annotation.StringRes
import app.resources.StringIds

enum class NavIconType(val value: String, @StringRes val iconFont: Int) {
    Home("IconHome", StringIds.icon_home),
    HomeSolid("IconHomeSolid", StringIds.icon_home_solid),
    Fav("IconCommonFav", StringIds.icon_common_fav),
    FavActive("IconCommonFavActive", StringIds.icon_common_fav_active),
    Cart("IconCart", StringIds.icon_cart),
    CartSolid("IconCartSolid", StringIds.icon_cart_solid),
    Search("IconCommonSearch", StringIds.icon_common_search),
    SearchSolid("IconSearchSolid", StringIds.icon_search_solid),
    /**
     * Member and History point to account and record glyph resources, so a key and its resource
     * name need not match.
     */
    Member("IconMember", StringIds.icon_account),
    MemberSolid("IconMemberSolid", StringIds.icon_account_solid),
    History("IconHistory", StringIds.icon_record),
    HistorySolid("IconHistorySolid", StringIds.icon_record_solid),
    Announce("IconAnnounce", StringIds.icon_announce),
    AnnounceSolid("IconAnnounceSolid", StringIds.icon_announce_solid),
    BoardList("IconBoardList", StringIds.icon_style),
    Discount("IconDiscount", StringIds.icon_discount_event),
    DiscountSolid("IconDiscountSolid", StringIds.icon_discount_event_solid),
    Coupon("IconCoupon", StringIds.icon_my_coupon),
    CouponSolid("IconCouponSolid", StringIds.icon_my_coupon_solid),
    ;

    companion object {
        /**
         * Scans the constants in order and returns the first whose value equals the argument
         * exactly, so a null, unknown or differently cased key yields null.
         */
        fun fromValue(value: String?): NavIconType? =
            NavIconType.values().firstOrNull { it.value == value }
    }
}
