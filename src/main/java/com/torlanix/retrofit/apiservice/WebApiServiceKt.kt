package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberItemData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Web API on {webServer2}, suspend calls. Most answers carry ReturnCode ("API0001" on success),
 * Data and Message; members are known by the auth cookie.
 */
interface WebApiServiceKt {
    /** The signed-in member's CRM tier. */
    @GET("webapi/shops/{shopId}/crm-member-tier")
    suspend fun getCrmMemberTier(@Path("shopId") shopId: Int): Response<CrmMemberTierData>

    /** The signed-in member's profile and member card. */
    @GET("webapi/shops/{shopId}/vip-info")
    suspend fun getVipInfo(
        @Path("shopId") shopId: Int,
        @Query("isLocationMember") isLocationMember: Boolean,
    ): Response<VipMemberDataRoot>

    /** The registration form items of a member card with the member's values. */
    @GET("webapi/shops/{shopId}/vip-member-items")
    suspend fun getVIPMemberItem(
        @Path("shopId") shopId: Int,
        @Query("memberCardId") memberCardId: Long,
        @Query("source") source: Int,
        @Query("appVersion") appVersion: String,
        @Query("isIncludeAll") isIncludeAll: Boolean,
    ): Response<VipMemberItemData>

    /** Number of items in the signed-in member's cart, as plain text. */
    @GET("webapi/shopping-cart/item-count")
    suspend fun getShoppingCartItemCount(@Query("shopId") shopId: String): Response<String>
}
