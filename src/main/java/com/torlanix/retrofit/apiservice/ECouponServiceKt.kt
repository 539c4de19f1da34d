package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.ecoupon.v2.MemberCouponResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * E-coupon API on {eCouponServer2}, suspend calls.
 * Members are added as the data types their calls use come into the tree.
 */
interface ECouponServiceKt {
    /**
     * Collects the coupon a typed code stands for (couponType: CouponType's value). Path mine: the
     * tree names none.
     */
    @POST("ecoupon/member-ecoupons/code")
    suspend fun setupMemberCoupon(
        @Query("minAppVersion") minAppVersion: Int,
        @Query("code") code: String,
        @Query("guid") guid: String?,
        @Query("couponType") couponType: String,
        @Query("sellerId") sellerId: Int,
    ): MemberCouponSetupReturnData

    /**
     * Gives the member's coupon ([sourceId]: the member coupon it was issued as) to the member of a
     * phone number ([countryCode]: the country's alias code, as checkPhoneNumber takes it). Path
     * mine: the tree names none.
     */
    @POST("ecoupon/member-ecoupons/{sourceId}/transfer")
    suspend fun transferMemberCoupon(
        @Path("sourceId") sourceId: Long,
        @Query("minAppVersion") minAppVersion: Int,
        @Query("couponId") couponId: Long,
        @Query("countryCode") countryCode: String,
        @Query("cellPhone") cellPhone: String,
    ): ReturnCode

    /**
     * One page of the member's collected coupons for the coupon centre's filter (type, custom type
     * id, channel, custom catalog id, sort; [couponIds] narrows it to those coupons when given).
     * Path mine: the tree names none.
     */
    @GET("ecoupon/member-ecoupons")
    suspend fun fetchMemberCoupons(
        @Query("minAppVersion") appVersion: Int,
        @Query("maxPageSize") pageSize: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("couponType") filterType: String?,
        @Query("customTypeId") filterTargetId: Long,
        @Query("channel") filterChannel: String?,
        @Query("customCatalogId") dataId: Long,
        @Query("sort") sort: String?,
        @Query("couponIds") couponIds: List<Long>,
    ): MemberCouponResponse

    /**
     * Uses the member's coupon [couponSlaveId] now (a coupon checked in the app, not by a store's
     * POS). Path mine: the tree names none.
     */
    @POST("ecoupon/member-ecoupons/{couponSlaveId}/use")
    suspend fun useMemberCoupon(
        @Path("couponSlaveId") couponSlaveId: Long,
        @Query("couponId") couponId: Long,
    ): ReturnCode

    /**
     * Collects the coupon [couponId] for the member at the store [locationId] (the coupon's store
     * picker). Path mine: the tree names none.
     */
    @POST("ecoupon/ecoupons/{couponId}/locations/{locationId}/collect")
    suspend fun collectLocationCoupon(
        @Path("couponId") couponId: Long,
        @Path("locationId") locationId: Long,
        @Query("minAppVersion") minAppVersion: Int,
        @Query("guid") guid: String?,
        @Query("pageSize") pageSize: Int,
    ): com.torlanix.data.model.ecoupon.v2.CollectLocationCouponResponse
    /**
     * The code the store's POS scans for the member's copy [couponSlaveId] of coupon [couponId]
     * (the offline-use page). Path mine: the tree names none.
     */
    @GET("ecoupon/member-ecoupons/{couponSlaveId}/barcode")
    suspend fun getCouponBarcode(
        @Path("couponSlaveId") couponSlaveId: Long,
        @Query("couponId") couponId: Long,
        @Query("couponType") couponType: String,
        @Query("minAppVersion") minAppVersion: Int,
        @Query("maxPageSize") maxPageSize: Int,
        @Query("isUsingCustomVerificationCode") isUsingCustomVerificationCode: Boolean,
    ): com.torlanix.data.model.ecoupon.CouponBarcodeResponse

    /**
     * The member confirms using the copy [couponSlaveId] of coupon [couponId] at the store (a
     * coupon checked in the app). Path mine: the tree names none.
     */
    @POST("ecoupon/member-ecoupons/{couponSlaveId}/verify")
    suspend fun verifyCoupon(
        @Path("couponSlaveId") couponSlaveId: Long,
        @Query("couponId") couponId: Long,
        @Query("minAppVersion") minAppVersion: Int,
        @Query("lang") lang: String,
    ): com.torlanix.data.model.ecoupon.CouponVerifyResponse
}
