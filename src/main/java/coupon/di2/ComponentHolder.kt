package coupon.di2

/**
 * Holds the coupon module's component: CouponModuleInitializer.register sets it at app start and
 * the coupon screens read it from here.
 */
object ComponentHolder {
    @JvmField
    var component: CouponComponentApi? = null

    /** The component, as the coupon list screen reads it. */
    val couponComponent: CouponComponentApi?
        get() = component

    /** The component, as the points-exchange list reads it. */
    val instance: CouponComponentApi?
        get() = component
}
