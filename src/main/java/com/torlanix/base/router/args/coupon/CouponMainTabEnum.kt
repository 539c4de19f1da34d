package com.torlanix.base.router.args.coupon

/** The coupon centre's main tabs (list, collected, history), which the router's args name coupon.route.CouponMainTab. */
typealias CouponMainTabEnum = coupon.route.CouponMainTab
