/*
 * Sets the InfoBuilder bundle from a CouponStoreChooseActivityArg; couponStoreChooseRoute attaches
 * it to its RouteMeta through withInfo.
 */
package app.router

import app.routing.InfoBuilder
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg

internal class CouponStoreChooseBundleInit(private val arg: CouponStoreChooseActivityArg) :
    (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) {
        info.bundle = arg.toBundle()
    }
}
