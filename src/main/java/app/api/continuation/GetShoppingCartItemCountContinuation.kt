/*
 * Requests a member's cart item count and returns the body from getBodyOrThrow; memberId 42 is
 * sent as "42".
 */
package app.api.continuation

import app.api.init.ResponseUtils

object GetShoppingCartItemCountContinuation {

    suspend operator fun invoke(memberId: Int) =
        ResponseUtils.getBodyOrThrow(
            WebApiClient.webApiService.getShoppingCartItemCount(
                memberId.toString()
            )
        )
}
