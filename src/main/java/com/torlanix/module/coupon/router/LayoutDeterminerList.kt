package com.torlanix.module.coupon.router

import com.torlanix.data.model.layout.LayoutTemplateData
import app.router4.RouteProvider

// Layout determiners wired by route registration
internal val LAYOUT_DETERMINERS: List<RouteProvider<LayoutTemplateData>> = listOf(
    ECouponListLayoutDeterminer,
    ECouponLayoutDeterminer,
    CouponLayoutDeterminer
)
