package app.api

import app.api.continuation.WebApiClient
import com.torlanix.retrofit.apiservice.WebApiServiceKt

/** The shop's web API (the suspend service of app.api.continuation.WebApiClient), as the cart's gift and pay pages reach it. */
object ApiClient {
    fun api(): WebApiServiceKt = WebApiClient.webApiService

    fun getApiService(): WebApiServiceKt = WebApiClient.webApiService
}
