/*
 * Requests one page of a promotion's listing from the CDN service, using the page, shop, sort and
 * filter values fixed at construction, and passes the response through getBodyOrThrow. Because
 * every argument is fixed, each invocation repeats the same request.
 */
package app.api.continuation

import app.api.init.getBodyOrThrow

/**
 * The three bunch-id strings are forwarded exactly as given, with no parsing or checks here.
 */
class GetPromotionEngineTelreMexContinuation(
        private val pageIndex: Int,
        private val pageSize: Int,
        private val shopId: Int,
        private val sortType: Int,
        private val promotionId: Int,
        private val salePageCategoryBunchId: String,
        private val salePageBrandBunchId: String,
        private val regularPriceRangeBunchIds: String
) {
    /**
     * Every value is passed by name, so each one reaches the matching service parameter whatever
     * order that parameter list uses.
     */
    suspend operator fun invoke() =
        WebApiClient.webCdnService.getPromotionEngineTelreMex(
            pageIndex = pageIndex,
            pageSize = pageSize,
            shopId = shopId,
            sortType = sortType,
            promotionId = promotionId,
            salePageCategoryBunchId = salePageCategoryBunchId,
            salePageBrandBunchId = salePageBrandBunchId,
            regularPriceRangeBunchIds = regularPriceRangeBunchIds
        ).getBodyOrThrow()
}
