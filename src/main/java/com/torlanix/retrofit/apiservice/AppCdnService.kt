package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.censor.CensorInfo
import com.torlanix.data.model.censor.NonGooglePlay
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Files the app reads from {appCdnServer}: censor info, the URL block list, the external-browser
 * list and the non-Play info.
 */
interface AppCdnService {
    /** env: the build's environment (upper case); shopFolder: s + the shop id in 6 digits; file: censor_{locale}_{variant}.json */
    @GET("appcdn/{env}/{shopFolder}/censor/{file}")
    suspend fun getCensorInfo(
        @Path("env") env: String,
        @Path("shopFolder") shopFolder: String,
        @Path("file") file: String,
    ): Response<CensorInfo>

    @GET("appcdn/{env}/{shopId}/non-google-play")
    suspend fun getNonGooglePlayInfo(@Path("env") env: String, @Path("shopId") shopId: Int): Response<NonGooglePlay>

    /** Hosts the app won't download APKs from. */
    @GET("appcdn/download-url-block-list")
    suspend fun getDownloadUrlBlockList(): Response<UrlList>

    /** Hosts the app opens in the external browser. */
    @GET("appcdn/external-browser-list")
    suspend fun getExternalBrowserList(): Response<UrlList>

    data class UrlList(val urls: List<String>?)
}
