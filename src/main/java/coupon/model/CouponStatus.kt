/*
 * Base for coupon status values, each instance holding one integer code.
 */
package coupon.model

abstract class CouponStatus(val status: Int)
