package com.torlanix.data.model.php

/**
 * Store (O2O) coupons from the O2O server (coupon list and detail). Its fields come with the O2O screens that read them.
 * The sidebar fills [feed] from its query's coupon feed, one entry (or null) a coupon, in order.
 */
class PhpCouponList {
    var feed: ArrayList<PhpCouponItem?>? = ArrayList()
}
