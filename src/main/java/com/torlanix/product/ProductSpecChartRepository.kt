package com.torlanix.product

import app.api.continuation.FtsApiHolder
import com.torlanix.product.data.SpecChartResponse

/**
 * Holds no state; the factory passes it to SalePageRepo, which reads its spec charts.
 */
class ProductSpecChartRepository {
    /** The spec chart [specChartId] at [specChartVersion] from the FTS server. */
    suspend fun getSpecChartById(shopId: Int, specChartId: Int, specChartVersion: String): SpecChartResponse =
        FtsApiHolder.ftsApiService.getSpecChartById(shopId, specChartId, specChartVersion)
}
