/*
 * Fetches a spec chart from the FTS service and unwraps the untyped body through
 * ResponseUtils.getBodyOrThrow.
 */
package app.api.continuation

import app.api.init.ResponseUtils
import com.torlanix.base.api.FtsApiClient

class SpecChartFetcher(
    private val specChartId: Int,
    private val productId: Int,
    private val language: String
) {
    /**
     * The third argument is always the literal AndroidApp.
     */
    suspend fun fetch(): Any? = ResponseUtils.getBodyOrThrow(
        FtsApiClient.ftsApiService.getSpecChart(this.specChartId, this.productId, "AndroidApp", this.language)
    )
}
