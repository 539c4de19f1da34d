package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.language.AvailableLanguage
import com.torlanix.data.model.newo2o.LocationListBySearch
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * CDN API on {cdnServer}, suspend calls. Answers carry ReturnCode ("API0001" on success), Data
 * and Message.
 */
interface CdnServiceKt {
    /** Languages and currencies the shop offers (the shopId query is added by QueryParamInterceptor). */
    @GET("cdn/shop/available-languages")
    suspend fun getShopAvailableLanguages(@Query("lang") lang: String): Response<AvailableLanguage>

    @GET("cdn/locations/search")
    suspend fun getLocationListBySearch(
        @Query("shopId") shopId: Int,
        @Query("keyword") keyword: String,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("isPickup") isPickup: Boolean,
    ): Response<LocationListBySearch>
}
