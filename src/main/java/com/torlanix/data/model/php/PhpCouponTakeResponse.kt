package com.torlanix.data.model.php

/**
 * The O2O server's answer to taking a store coupon: status "success" with the member's copy
 * ([data]), or a return code and message.
 */
class PhpCouponTakeResponse {
    var status: String? = null
    var returnCode: String? = null
    var message: String? = null
    var data: Data? = null

    /** The taken copy: its id, whether it is taken and used, and its use period. */
    class Data {
        var userCouponId: Long? = null
        var isTaken: Boolean = false
        var isUsed: Boolean = false
        var useStartDate: String = ""
        var useEndDate: String = ""
        var locationCouponUseDurationType: String? = null
    }
}
