package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.retailstore.MemberSelectedRetailStore
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Web API on {webServer2}, RxJava-style calls (same paths as [WebApiServiceKt]).
 */
interface WebApiService {
    /** Number of items in the signed-in member's cart, as plain text. */
    @GET("webapi/shopping-cart/item-count")
    fun getShoppingCartItemCount(@Query("shopId") shopId: String): Flowable<String>

    /** The signed-in member's selected retail store (preorder shops). */
    @GET("webapi/shops/{shopId}/member-selected-retail-store")
    fun getMemberSelectedRetailStore(@Path("shopId") shopId: Int): Flowable<MemberSelectedRetailStore>
}
