/*
 * Passes each of the three recommendation requests straight to the matching
 * WebApiClient.webApiService method, with the arguments in the same order, and returns that
 * Retrofit response unopened, so checking the status and reading the body are left to the caller.
 * The three calls differ only in the body type and the service method they reach, and nothing is
 * kept between calls.
 */
package app.api

import app.api.continuation.WebApiClient
import com.torlanix.data.model.jooii.I2iRequestBody
import com.torlanix.data.model.jooii.JooiiRecommendProductResponse
import com.torlanix.data.model.jooii.P2iRequestBody
import com.torlanix.data.model.jooii.W2iRequestBody
import retrofit2.Response

/** The Jooii recommendation requests (JooiiRecommendationRepository), over the web API client. */
object JooiiApiService {

    /**
     * A non-2xx answer comes back as a Response with no body rather than as an exception.
     */
    suspend fun getI2iRecommendProducts(
        shopId: Int, pageSize: Int, sourceId: String, sourceType: String, body: I2iRequestBody,
    ): Response<JooiiRecommendProductResponse> =
        WebApiClient.webApiService.getJooiiI2iRecommendProducts(shopId, pageSize, sourceId, sourceType, body)

    suspend fun getP2iRecommendProducts(
        shopId: Int, pageSize: Int, sourceId: String, sourceType: String, body: P2iRequestBody,
    ): Response<JooiiRecommendProductResponse> =
        WebApiClient.webApiService.getJooiiP2iRecommendProducts(shopId, pageSize, sourceId, sourceType, body)

    suspend fun getW2iRecommendProducts(
        shopId: Int, pageSize: Int, sourceId: String, sourceType: String, body: W2iRequestBody,
    ): Response<JooiiRecommendProductResponse> =
        WebApiClient.webApiService.getJooiiW2iRecommendProducts(shopId, pageSize, sourceId, sourceType, body)
}
