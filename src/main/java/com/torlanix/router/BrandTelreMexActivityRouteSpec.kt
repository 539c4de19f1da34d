package com.torlanix.router

import app.router4.RouteProvider

/**
 * The URL determiners of this package, in the order PackageRouteRegistry registers them, and the
 * whole-link match the category determiners share: they read the id back from the same link with
 * Matcher.matches, so accepting a link means its route can be built.
 */
object BrandTelreMexActivityRouteSpec {

    val urlDeterminers: List<RouteProvider<*>> = listOf(
        CustomPageUrlDeterminer,
        TelreMexUrlDeterminer,
        TelreMexMallRefUrlDeterminer,
        TelreMexShopRefUrlDeterminer,
        TelriNexHistoryUrlDeterminer,
        BrivaNorUrlDeterminer,
        BrivaNorSettingUrlDeterminer,
        MemberCardManagerDeterminer,
        MemberLoyaltyPointUrlDeterminer,
        MemberLoyaltyPointRefUrlDeterminer,
        InviteCodeUrlDeterminer,
        FeverSocialUrlDeterminer,
        BindingFavoriteLocationUrlDeterminer,
    )

    /** True when [pattern] matches the whole link [target] (scheme, host, path and query). */
    fun matchesPattern(target: String, pattern: Regex): Boolean = pattern.matches(target)
}
