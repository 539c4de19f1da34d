package com.torlanix.module.coupon.service.model

/** How a coupon bought with points is to be used (the exchange request's channel): CouponService.UseChannel under the name the exchange listener imports. */
typealias CouponItem = com.torlanix.module.coupon.service.CouponService.UseChannel
