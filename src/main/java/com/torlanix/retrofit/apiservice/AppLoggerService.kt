package com.torlanix.retrofit.apiservice

import app.analytics.applog.AppLogRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Remote app-log server (its host is the persisted-query flag's value); off unless remote logging is on.
 */
interface AppLoggerService {
    @POST("applog/log")
    suspend fun log(@Body requestBody: AppLogRequestBody): Response<Any>
}
