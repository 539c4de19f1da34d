package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.jooii.I2iRequestBody
import com.torlanix.data.model.jooii.JooiiRecommendProductResponse
import com.torlanix.data.model.jooii.P2iRequestBody
import com.torlanix.data.model.jooii.W2iRequestBody
import com.torlanix.product.data.SpecChartResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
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

    /**
     * A sale page's spec chart by the chart's id (app.api.continuation.SpecChartFetcher), its current version;
     * source is the platform asking ("AndroidApp"), lang the shopper's language. The tree names no path: the
     * stand-in's.
     */
    @GET("api/salepages/{salePageId}/spec-charts/{specChartId}")
    suspend fun getSpecChart(
        @Path("specChartId") specChartId: Int,
        @Path("salePageId") salePageId: Int,
        @Query("source") source: String,
        @Query("lang") lang: String,
    ): Response<SpecChartResponse>

    /**
     * Jooii's recommendations on the recommendation server (app.api.continuation's Jooii calls): item to
     * item, page to item and words to item. The tree names no paths: the stand-in's, the same as the
     * web API's Jooii calls (WebApiServiceKt.getJooiiI2iRecommendProducts and its siblings).
     */
    @POST("webapi/shops/{shopId}/recommendations/jooii/i2i")
    suspend fun getJooiiRecommendProductsI2i(@Path("shopId") shopId: Int, @Query("size") pageSize: Int, @Query("sourceId") sourceId: String, @Query("sourceType") sourceType: String, @Body body: I2iRequestBody): Response<JooiiRecommendProductResponse>

    @POST("webapi/shops/{shopId}/recommendations/jooii/p2i")
    suspend fun getJooiiRecommendProductsP2i(@Path("shopId") shopId: Int, @Query("size") pageSize: Int, @Query("sourceId") sourceId: String, @Query("sourceType") sourceType: String, @Body body: P2iRequestBody): Response<JooiiRecommendProductResponse>

    @POST("webapi/shops/{shopId}/recommendations/jooii/w2i")
    suspend fun getJooiiRecommendProductsW2i(@Path("shopId") shopId: Int, @Query("size") pageSize: Int, @Query("sourceId") sourceId: String, @Query("sourceType") sourceType: String, @Body body: W2iRequestBody): Response<JooiiRecommendProductResponse>
}
