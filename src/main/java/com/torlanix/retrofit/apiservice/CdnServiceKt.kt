package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.newo2o.LocationListBySearch
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * CDN API on {cdnServer}, suspend calls. Answers carry ReturnCode ("API0001" on success), Data
 * and Message.
 */
interface CdnServiceKt {
    @GET("cdn/locations/search")
    suspend fun getLocationListBySearch(
        @Query("shopId") shopId: Int,
        @Query("keyword") keyword: String,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("isPickup") isPickup: Boolean,
    ): Response<LocationListBySearch>
}
