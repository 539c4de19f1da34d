package com.torlanix.retrofit.apiservice

import retrofit2.Response
import retrofit2.http.GET

/**
 * Files the app reads from {appCdnServer}: censor info, the URL block list, the external-browser
 * list and the non-Play info.
 */
interface AppCdnService {
    /** Hosts the app won't download APKs from. */
    @GET("appcdn/download-url-block-list")
    suspend fun getDownloadUrlBlockList(): Response<UrlList>

    /** Hosts the app opens in the external browser. */
    @GET("appcdn/external-browser-list")
    suspend fun getExternalBrowserList(): Response<UrlList>

    data class UrlList(val urls: List<String>?)
}
