package com.torlanix.data.model.ecoupon

/** The in-store code of the member's coupon copy (ECouponServiceKt.getCouponBarcode; camelCase keys). */
data class CouponBarcodeResponse(
    val returnCode: String? = null,
    val message: String? = null,
    val barcodeData: CouponBarcodeData? = null,
)

/**
 * What the cashier scans: the coupon and the member's copy, the code's format (barcodeType), the
 * code (qrCode when given, else campaignCode; or the three custom codes), the member's VIP code,
 * and, once used, when and where.
 */
data class CouponBarcodeData(
    val campaignId: Long = 0,
    val campaignSlaveId: Long = 0,
    val barcodeType: String? = null,
    val campaignCode: String? = null,
    val qrCode: String? = null,
    val isUsingCustomVerificationCode: Boolean = false,
    val vipMemberBarCode: String? = null,
    val campaignCode1: String? = null,
    val campaignCode2: String? = null,
    val campaignCode3: String? = null,
    val usingDateTime: String? = null,
    val usingStore: String? = null,
    val exchangeLocationId: Long? = null,
)

/** The answer to the member's confirming a coupon's use at the store (ECouponServiceKt.verifyCoupon). */
data class CouponVerifyResponse(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: CouponVerifyData = CouponVerifyData(),
)

/** The used copy: its codes as CouponBarcodeData gives them, and when and at which store it was used. */
data class CouponVerifyData(
    val ECouponId: Long = 0,
    val ECouponSlaveId: Long = 0,
    val BarCodeTypeDef: String? = null,
    val IsUsingCustomVerificationCode: Boolean = false,
    val VipMemberBarCode: String? = null,
    val ECouponCode: String? = null,
    val ECouponCustomVerificationCode1: String? = null,
    val ECouponCustomVerificationCode2: String? = null,
    val ECouponCustomVerificationCode3: String? = null,
    val UsingDateTime: String? = null,
    val ExchangeLocationId: Long? = null,
)
