package com.torlanix.data.model.ecoupon.v2

/**
 * The coupon-list order: by collecting (taking) or using period, nearest or farthest end first.
 */
enum class CouponSort(val value: String?) {
    TakingCloseToFar("TakingCloseToFar"),
    UsingCloseToFar("UsingCloseToFar"),
    UsingFarToClose("UsingFarToClose"),
}
