package com.torlanix.data.model.php

import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery

/**
 * One store (O2O) coupon of a [PhpCouponList]'s feed. The sidebar builds it from its query's coupon
 * feed entry, which carries no coupon fields (only its type name), so such an item holds nothing more.
 */
class PhpCouponItem() {
    constructor(feed: Android_getSidebarQuery.Feed) : this()

    /** The coupon itself (the O2O coupon list's entry; empty for a sidebar feed entry). */
    var coupon: PhpCoupon = PhpCoupon()

    /** Start and end of the coupon's period ("yyyy-MM-dd HH:mm:ss"; TelroNex.isWithinValidPeriod). */
    var start_date: String? = null
    var end_date: String? = null
}
