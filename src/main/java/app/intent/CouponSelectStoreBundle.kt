/*
 * Builds a Bundle from a coupon JSON string and an optional extraUrl through
 * CouponSelectStoreWebViewFragmentArgs; named arguments tie each value to its parameter whatever
 * their order.
 */
package app.intent

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.argsgen.CouponSelectStoreWebViewFragmentArgs

class CouponSelectStoreBundle(
    val couponJsonStr: String,
    val extraUrl: String?,
) : () -> Bundle {

    override fun invoke(): Bundle {
        return CouponSelectStoreWebViewFragmentArgs(
            couponJsonStr = couponJsonStr,
            extraUrl = extraUrl
        )
            .toBundle()
    }

}
