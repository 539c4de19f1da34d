/*
 * Sends keyword, paging and language values plus a request body to the FTS service and returns its
 * untyped result unchanged, without ResponseUtils.
 */
package app.api.continuation

import com.torlanix.base.api.FtsApiClient
import com.torlanix.data.model.jooii.W2iRequestBody

class JooiiRecommendW2iFetcher(
    private val siteId: Int,
    private val pageSize: Int,
    private val keyword: String,
    private val language: String,
    private val requestBody: W2iRequestBody
) {
    suspend fun fetch(): Any? =
        FtsApiClient.ftsApiService.getJooiiRecommendProductsW2i(this.siteId, this.pageSize, this.keyword, this.language, this.requestBody)
}
