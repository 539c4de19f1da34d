/*
 * Provides an option callback that discards every option it receives.
 */
package coupon.filter

import filtermodel.CouponFilterOption

val IgnoreOptionAction: (CouponFilterOption) -> Unit = {
    // Do nothing
}
