package com.torlanix.retrofit.apiservice

import com.torlanix.product.data.SpecChartResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Recommendation and spec-chart server ({ftsApiServer}).
 * Members are added as the data types their calls use come into the tree.
 */
interface FtsApiService {
    /**
     * A spec chart's content by its id and version (the product page's spec chart, SalePageRepo).
     * The tree names no path for it: this one is the stand-in's.
     */
    @GET("api/shops/{shopId}/spec-charts/{specChartId}")
    suspend fun getSpecChartById(
        @Path("shopId") shopId: Int,
        @Path("specChartId") specChartId: Int,
        @Query("version") specChartVersion: String,
    ): SpecChartResponse
}
