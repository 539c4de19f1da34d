package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail
import com.torlanix.data.model.ecoupon.ECouponListResponse
import com.torlanix.data.model.ecoupon.ECouponProductCategoryReturnCode
import com.torlanix.data.model.ecoupon.ECouponProductListReturnCode
import com.torlanix.data.model.ecoupon.ECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponStatusListBody
import com.torlanix.data.model.ecoupon.FirstDownloadECouponReturnData
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * E-coupon API on {eCouponServer2}, RxJava-style calls.
 * Members are added as the data types their calls use come into the tree.
 */
interface ECouponService {
    /** One e-coupon's detail (the member's collected copy when slaveId is not 0). */
    @GET("ecoupon/ecoupons/{eCouponId}")
    fun getECouponDetail(
        @Path("eCouponId") eCouponId: Long,
        @Query("slaveId") slaveId: Long,
        @Query("sellerId") sellerId: Int
    ): Flowable<ECouponIncludeDetail>

    /** One page of the products an e-coupon applies to in a category (0: all), in sortType's order. Path mine: the tree names none. */
    @GET("ecoupon/ecoupons/{eCouponId}/salepages")
    fun getECouponProductList(
        @Path("eCouponId") eCouponId: Long,
        @Query("categoryId") categoryId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sortType") sortType: Int
    ): Flowable<ECouponProductListReturnCode>

    /** The categories of the products an e-coupon applies to. Path mine: the tree names none. */
    @GET("ecoupon/ecoupons/{eCouponId}/categories")
    fun getECouponProductCategoryList(@Path("eCouponId") eCouponId: Long): Flowable<ECouponProductCategoryReturnCode>

    /** Collects the first-download coupon for the signed-in member on this device. */
    @POST("ecoupon/ecoupons/{eCouponId}/first-download")
    fun setMemberFirstDownloadECouponByECouponId(
        @Path("eCouponId") eCouponId: Long,
        @Query("guid") guid: String
    ): Flowable<FirstDownloadECouponReturnData>

    /** Collects an e-coupon for the signed-in member. */
    @POST("ecoupon/ecoupons/{eCouponId}/collect")
    fun setMemberECouponByECouponId(
        @Path("eCouponId") eCouponId: Long,
        @Query("guid") guid: String,
        @Query("sellerId") sellerId: Int,
        @Query("couponType") couponType: String
    ): Flowable<MemberCouponSetupReturnData>

    /**
     * Gives back a coupon the member took for points (its copy memberECouponId) and refunds the
     * points (the coupon detail's cancel). Path mine: the tree names none.
     */
    @POST("ecoupon/shops/{shopId}/member-ecoupons/{memberECouponId}/refund-point")
    fun refundEValleLorPoint(
        @Path("shopId") shopId: Int,
        @Path("memberECouponId") memberECouponId: Long,
        @Query("source") source: String?
    ): Flowable<ReturnCode>

    /** The signed-in member's status of the given e-coupons. */
    @POST("ecoupon/member-ecoupons/status-list")
    fun getMemberECouponStatusList(@Body body: ECouponStatusListBody): Flowable<ECouponStatusList>

    /**
     * The shop's e-coupons of one kind (couponType: CouponType2's value), with the member's
     * claim-all flag on each item. Path mine: the tree names none.
     */
    @GET("ecoupon/shops/{shopId}/ecoupons")
    fun getECouponList(
        @Path("shopId") shopId: Int,
        @Query("couponType") couponType: String,
        @Query("sellerId") sellerId: Int
    ): Flowable<ECouponListResponse>

    /**
     * Collects every coupon of the kind the member can collect now, at once. Path mine: the tree
     * names none.
     */
    @POST("ecoupon/member-ecoupons/claim-all")
    fun claimAllCoupon(
        @Query("minAppVersion") minAppVersion: Int,
        @Query("guid") guid: String?,
        @Query("sellerId") sellerId: Int,
        @Query("couponType") couponType: String
    ): Flowable<ReturnCode>

    /** Collects the coupon a typed code stands for (as ECouponServiceKt.setupMemberCoupon). */
    @POST("ecoupon/member-ecoupons/code")
    fun takeCouponByCode(
        @Query("minAppVersion") minAppVersion: Int,
        @Query("code") code: String,
        @Query("guid") guid: String?,
        @Query("couponType") couponType: String,
        @Query("sellerId") sellerId: Int
    ): Flowable<MemberCouponSetupReturnData>

    /**
     * The signed-in member's coupon using history (used, expired, transferred copies), newest
     * first: the coupon history tab. Path mine: the tree names none.
     */
    @GET("ecoupon/shops/{shopId}/member-ecoupons/using-list")
    fun getMemberECouponUsingList(
        @Path("shopId") shopId: Int,
        @Query("sellerId") sellerId: Int
    ): Flowable<com.torlanix.data.model.ecoupon.ECouponUsingList>
}
