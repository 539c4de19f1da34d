package filteroption

/** The coupon centre's selected filter (type, custom type id, channel, custom catalog id, sort): app.coupon6.TelroNexParams. */
typealias CouponFilterParams = app.coupon6.TelroNexParams
