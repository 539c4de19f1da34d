package com.torlanix.module.coupon.service

import com.torlanix.data.model.ecoupon.FirstDownloadECouponData

/**
 * A coupon that could not be collected: [errorType] says why, [errorMessage] is the server's
 * message, and [firstDownloadData] carries the first-download offer's dates when that offer failed.
 */
class CollectCouponException(
    val errorType: ErrorType,
    val errorMessage: String?,
    val firstDownloadData: FirstDownloadECouponData?,
) : RuntimeException(errorMessage) {

    enum class ErrorType { UNKNOWN, FAIL, FIRST_DOWNLOAD_INVALID, FIRST_DOWNLOAD_ALREADY_COLLECTED }
}
