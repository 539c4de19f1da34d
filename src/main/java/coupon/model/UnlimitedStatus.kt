/*
 * Unlimited status, with one shared instance UNLIMITED that uses code 999.
 */
package coupon.model

class UnlimitedStatus(status: Int) : CouponStatus(status) {
    companion object {
        val UNLIMITED = UnlimitedStatus(999)
    }
}
