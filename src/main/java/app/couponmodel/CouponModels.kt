package app.couponmodel

import barcode.CouponCodeWrapper

typealias BarcodeItem = barcode.BarcodeItem
typealias BarcodeFormat = barcode.BarcodeFormat

/** The offline-use page's codes: the coupon's (and the member's, when the coupon has one), one section each. */
class BarcodeInfo(val wrappers: List<CouponCodeWrapper>)

/** A used coupon's time (as the server writes it) and the store it was used at. */
class CouponVerifiedInfo(val usingDateTime: String?, val storeName: String?)
