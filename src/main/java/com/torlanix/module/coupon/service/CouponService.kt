package com.torlanix.module.coupon.service

import app.coupon4.ECouponStore
import app.resource.AppMigrationPrefs

/**
 * The coupon module's service, built by the module's component from the app's migration prefs and
 * the coupon store (app.coupon.repo.CouponServiceFactory).
 */
class CouponService(
    val prefs: AppMigrationPrefs,
    val couponStore: ECouponStore,
)
