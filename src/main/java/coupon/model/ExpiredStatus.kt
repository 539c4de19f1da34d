/*
 * Expired status, with one shared instance EXPIRED that uses code 2.
 */
package coupon.model

class ExpiredStatus(status: Int) : CouponStatus(status) {
    companion object {
        val EXPIRED = ExpiredStatus(2)
    }
}
