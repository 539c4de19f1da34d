package com.torlanix.retrofit.apiservice

import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Tracking server ({trackingServer}); the events are sent as form fields.
 */
interface TrackService {
    @FormUrlEncoded
    @POST("track/collect/v2")
    suspend fun collectV2(@FieldMap map: Map<String, String>): Response<String>
}
