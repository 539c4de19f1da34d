/*
 * Fetches shop information by both id and name, then returns the body from
 * ResponseUtils.getBodyOrThrow.
 */
package app.api.continuation

import app.api.init.ResponseUtils

object GetShopInformationContinuation {

    suspend operator fun invoke(
        shopId: Int,
        shopName: String
    ) = ResponseUtils.getBodyOrThrow(
        WebApiClient.webApiService.getShopInformation(shopId, shopName)
    )
}
