/*
 * Requests quick-checkout order info for a shop, given the order number, coupon codes, source and
 * activity, and passes the response through getBodyOrThrow. No value is checked here; all are
 * forwarded by name.
 */
package app.api.continuation

import app.api.init.getBodyOrThrow

/**
 * couponCodes is a single String and is forwarded as given.
 */
class GetQuickCheckoutOrderInfoContinuation(
    private val shopId: Int,
    private val orderNo: String,
    private val couponCodes: String,
    private val sourceType: String,
    private val activityCode: String,
    private val activityType: Int
) {
    suspend operator fun invoke() =
        WebApiClient.webApiService.getQuickCheckoutOrderInfo(
            shopId = shopId,
            orderNo = orderNo,
            couponCodes = couponCodes,
            sourceType = sourceType,
            activityCode = activityCode,
            activityType = activityType
        ).getBodyOrThrow()
}
