/*
 * Sets the InfoBuilder bundle from a CouponMainActivityV2Arg; couponMainRoute in RouteFactory.kt
 * attaches it through withInfo.
 */
package app.router

import app.routing.InfoBuilder
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg

internal class CouponMainActivityV2BundleInit(private val arg: CouponMainActivityV2Arg) :
    (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) {
        info.bundle = arg.toBundle()
    }
}
