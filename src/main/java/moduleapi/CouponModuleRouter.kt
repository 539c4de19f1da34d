package moduleapi

/** The coupon module as its implementation names it: a [module.coupon.CouponModuleRouter] with its screens' class names. */
interface CouponModuleRouter : module.coupon.CouponModuleRouter {
    fun getCouponMainFragmentClassName(): String
    fun getCouponListFragmentClassName(): String
    fun getCouponMainActivityClassName(): String
    fun onReset()
}
