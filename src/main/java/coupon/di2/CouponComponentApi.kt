package coupon.di2

/** The coupon module's component as [ComponentHolder] keeps it; the screens cast it to [CouponComponent]. */
interface CouponComponentApi
