package com.torlanix.module.coupon.ui.my

/** The coupon pager's page, as the my-coupons side names it: the same tab as the list's. */
typealias CouponTab = com.torlanix.module.coupon.ui.list.CouponTab
