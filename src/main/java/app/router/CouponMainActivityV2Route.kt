package app.router

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import kotlin.reflect.KClass
import routeprovider.RouteProvider

@StabilityInferred(parameters = 1)
object CouponMainActivityV2Route : RouteProvider {
    override fun getInterceptorClassNames(): ArrayList<String> = arrayListOf()

    override fun getArgsKClass(): KClass<*> = CouponMainActivityV2Arg::class

    override fun getKey(): String = "com.torlanix.base.router.args.coupon.CouponMainActivityV2"
}
