package com.torlanix.data.model.php

/**
 * A store (O2O) coupon's own fields as the coupon checks read them (TelroNex, the sidebar's
 * first-download badge): its kind ("AppFirstDownload", "OpenCard", ...), whether it is on, and how
 * many may be taken (count_limit) against how many were (usage_limit).
 */
class PhpCoupon {
    var kind: String = ""
    var isEnabled: Boolean = false
    var count_limit: Int = 0
    var usage_limit: Int = 0
}
