package com.torlanix.module.coupon.router

import app.router4.RouteProvider

// URL determiners wired by route registration
internal val URL_DETERMINERS: List<RouteProvider<*>> = listOf(
    ECouponListUrlDeterminer,
    CouponListUrlDeterminer,
    MyCouponUrlDeterminer,
    CouponHistoryUrlDeterminer,
    CouponProductUrlDeterminer,
    ShopCouponDetailUrlDeterminer,
    PribeBexExchangeListDeterminer,
    ECouponListRefUrlDeterminer,
    CouponListRefUrlDeterminer,
    MyCouponRefUrlDeterminer,
    CouponProductRefUrlDeterminer,
    ShopCouponDetailRefUrlDeterminer
)
