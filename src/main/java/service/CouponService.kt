package service

/** The coupon module's service, as the offline-use repo imports it. */
typealias CouponService = com.torlanix.module.coupon.service.CouponService
