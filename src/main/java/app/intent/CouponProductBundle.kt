/*
 * Turns couponId, from and slaveId into a Bundle by passing them in that order to
 * CouponProductActivityArgs and calling toBundle.
 */
package app.intent

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.argsgen.CouponProductActivityArgs

class CouponProductBundle(
    val couponId: Long,
    val from: String,
    val slaveId: Long
) : () -> Bundle {

    override fun invoke(): Bundle {
        return CouponProductActivityArgs(couponId, from, slaveId)
            .toBundle()
    }

}
