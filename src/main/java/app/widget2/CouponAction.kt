package app.widget2

/** What a coupon row's button does: collect the coupon, use it, or nothing (no button). */
enum class CouponAction { Collect, Use, NoAction }
