package com.torlanix.module.coupon.model

/**
 * A coupon as the offline-use page shows it to the cashier (CouponOfflineUseRepo): the coupon and
 * the member's copy, the code's format and value (or the three custom codes when
 * usingCustomVerificationCode), the member's VIP code, and, once used, when and where.
 */
class CouponOffline {
    var campaignId: Long = 0
    var campaignSlaveId: Long = 0
    var barcodeType: String? = null
    var rawId: Long = 0
    var usingCustomVerificationCode: Boolean = false
    var vipMemberBarCode: String? = null
    var barcodeValue: String? = null
    var campaignCode1: String? = null
    var campaignCode2: String? = null
    var campaignCode3: String? = null
    var usingDateTime: String? = null
    var usingStore: String? = null
    var exchangeLocationId: Long? = null
}
