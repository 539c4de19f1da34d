package com.torlanix.module.coupon.router

import com.torlanix.data.model.NotifyMessage
import app.router4.RouteProvider

// NotifyMessage determiners wired by route registration
internal val NOTIFY_MESSAGE_DETERMINERS: List<RouteProvider<NotifyMessage>> = listOf(
    AllECouponListDeterminer,
    ECouponListDeterminer,
    FreeShippingCouponListDeterminer,
    GiftECouponListDeterminer,
    MelreVioListDeterminer,
    MyECouponDeterminer,
    MyFreeShippingECouponDeterminer,
    MyGiftECouponDeterminer,
    MyCouponListDeterminer,
    CouponProductDeterminer,
    GiftCouponDetailDeterminer,
    ShopCouponDetailDeterminer,
    ECouponCustomListDeterminer,
    MyECouponCustomDeterminer,
    ECouponCustomDetailDeterminer
)
