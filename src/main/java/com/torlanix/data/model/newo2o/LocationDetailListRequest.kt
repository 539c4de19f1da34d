package com.torlanix.data.model.newo2o

/** Which of the shop's stores to give (CouponApiClient.getLocationDetailList), and the answer: those stores. */
data class LocationDetailListRequest(val minAppVersion: Int, val locationIds: List<Int>) {
    data class Result(val data: List<LocationListDataList>)
}
