/*
 * Describes the coupon main route through the property-style RouteProvider from routeproviders,
 * not the getter-style one most sibling routes use.
 */
package app.router

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import kotlin.reflect.KClass
import routeproviders.RouteProvider

@StabilityInferred(parameters = 1)
object CouponMainActivityV2Route : RouteProvider {
    /**
     * This is a getter, so every read returns a new empty list.
     */
    override val interceptors: ArrayList<String> get() = arrayListOf()

    override val argsClass: KClass<*> get() = CouponMainActivityV2Arg::class

    override val key: String get() = "com.torlanix.base.router.args.coupon.CouponMainActivityV2"
}
