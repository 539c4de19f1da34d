/*
 * Reads a shop introduction from webCdnService and returns the call's result without
 * getBodyOrThrow.
 */
package app.api.continuation

object GetShopIntroductionContinuation {

    suspend operator fun invoke(shopId: Int) = WebApiClient.webCdnService.getShopIntroduction(shopId)
}
