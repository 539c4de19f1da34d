/*
 * Wraps the three coupon fields in a CouponProductBundle and adds that factory, not a built
 * Bundle, to the InfoBuilder it receives.
 */
package app.intent

import app.routing.InfoBuilder

class CouponProductInfo(
    val couponId: Long,
    val from: String,
    val slaveId: Long
) : (InfoBuilder) -> Unit {

    override fun invoke(infoBuilder: InfoBuilder) {
        val bundle = CouponProductBundle(couponId, from, slaveId)
        infoBuilder.add(bundle)
    }

}
