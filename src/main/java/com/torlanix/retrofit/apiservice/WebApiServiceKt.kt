package com.torlanix.retrofit.apiservice

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Web API on {webServer2}, suspend calls. Most answers carry ReturnCode ("API0001" on success),
 * Data and Message; members are known by the auth cookie.
 */
interface WebApiServiceKt {
    /** Number of items in the signed-in member's cart, as plain text. */
    @GET("webapi/shopping-cart/item-count")
    suspend fun getShoppingCartItemCount(@Query("shopId") shopId: String): Response<String>
}
