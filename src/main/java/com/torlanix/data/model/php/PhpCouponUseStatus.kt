package com.torlanix.data.model.php

/**
 * The O2O server's answer to using a store coupon. Its fields come with the O2O screens that read them.
 */
class PhpCouponUseStatus {
    /** "success" when the coupon was used. */
    var status: String? = null

    /** The used coupon, with the serial numbers the cashier reads. */
    var coupon: PhpCouponElement = PhpCouponElement()
}
