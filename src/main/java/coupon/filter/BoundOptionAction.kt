/*
 * Turns an option callback plus a fixed option into a no-argument action.
 */
package coupon.filter

import filtermodel.CouponFilterOption

class BoundOptionAction(
    private val callback: (CouponFilterOption) -> Unit,
    private val option: CouponFilterOption
) : () -> Unit {
    override fun invoke() {
        callback(option)
    }
}
