/*
 * Declares Retrofit calls for store coupons, articles and store details on one server. The
 * Flowable calls deliver through RxJava, while the suspend calls return the raw Retrofit Response,
 * so callers must check its success and body themselves. No call depends on another being made
 * first.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponTakeResponse
import com.torlanix.data.model.php.PhpCouponUseStatus
import com.torlanix.data.model.php.PhpInfomoduleList
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationDetailListResponse
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * O2O store-coupon server ({api2Server}); live only in debug builds, else app.stub.EmptyApi2Service.
 */
interface Api2Service {
    /**
     * Paging is left to the caller: page and perPage are sent as given, with no defaults.
     */
    @GET("o2o/articles")
    fun articleList(@Query("type") type: Int, @Query("page") page: Int, @Query("perPage") perPagePtr: Int): Flowable<PhpInfomoduleList>

    @GET("o2o/coupons/{couponId}")
    fun couponDetail(@Path("couponId") couponId: Long): Flowable<PhpCouponList>

    @GET("o2o/coupons")
    fun couponList(@Query("type") couponTypePtr: Int): Flowable<PhpCouponList>

    /**
     * An HTTP error comes back as an unsuccessful Response rather than a thrown exception.
     */
    @GET("o2o/my-coupons")
    suspend fun getMyCoupon(@Query("page") page: Int): Response<PhpCouponList>

    @GET("o2o/shop-coupons/{couponId}")
    suspend fun getShopCouponDetail(@Path("couponId") couponId: Long): Response<PhpCouponList>

    /**
     * FormUrlEncoded puts shopCode in the POST form body, while couponId fills the path.
     */
    @FormUrlEncoded
    @POST("o2o/coupons/{couponId}/take")
    fun takeCoupon(@Path("couponId") couponId: Long, @Field("shopCode") shopCode: Int): Flowable<PhpCouponTakeResponse>

    /**
     * A null latitude or longitude is left out of the form body, because Retrofit skips null Field
     * values.
     */
    @FormUrlEncoded
    @POST("o2o/shop-coupons/{couponId}/use")
    suspend fun useShopCoupon(
        @Path("couponId") couponId: Long,
        @Field("latitude") latitude: Double?,
        @Field("longitude") longitude: Double?,
    ): Response<PhpCouponUseStatus>

    /** The shop's stores with the ids asked for (the coupon store-picker page checks the picked one). Path mine: the tree names none. */
    @POST("o2o/locations/details")
    fun getLocationDetailList(@Body request: LocationDetailListRequest): Flowable<LocationDetailListResponse>
}
