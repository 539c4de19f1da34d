/*
 * Forwards shop, count, event id, session and an I2iRequestBody to FtsApiHolder's service,
 * returning its result without getBodyOrThrow.
 */
package app.api.continuation

import com.torlanix.data.model.jooii.I2iRequestBody

object JooiiRecommendProductsI2iContinuation {

    suspend operator fun invoke(
        shopId: Int,
        count: Int,
        eventId: String,
        session: String,
        requestBody: I2iRequestBody
    ) = FtsApiHolder.ftsApiService.getJooiiRecommendProductsI2i(shopId, count, eventId, session, requestBody)
}
