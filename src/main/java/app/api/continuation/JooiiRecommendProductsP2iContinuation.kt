/*
 * Forwards shop, count, event id, session and a P2iRequestBody to FtsApiHolder's service,
 * returning its result without getBodyOrThrow.
 */
package app.api.continuation

import com.torlanix.data.model.jooii.P2iRequestBody

object JooiiRecommendProductsP2iContinuation {

    suspend operator fun invoke(
        shopId: Int,
        count: Int,
        eventId: String,
        session: String,
        requestBody: P2iRequestBody
    ) = FtsApiHolder.ftsApiService.getJooiiRecommendProductsP2i(shopId, count, eventId,session, requestBody)
}
