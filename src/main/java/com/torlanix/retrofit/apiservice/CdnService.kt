package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * CDN API on {cdnServer}, RxJava-style calls.
 * Members are added as the data types their calls use come into the tree.
 */
interface CdnService {
    /** The shop's pay and shipping type display settings (same path as [CdnServiceKt]'s). */
    @GET("cdn/shops/{shopId}/pay-shipping-display-settings")
    fun getShopPayShippingTypeDisplaySettingList(@Path("shopId") shopId: Int, @Query("lang") lang: String): Flowable<ShopPayShippingReturnCode>

    /** A sale page's V2 info (title, prices, SKUs) for the older promotion page's add to cart (same path as [CdnServiceKt]'s). */
    @GET("cdn/shops/{shopId}/salepages/{salePageId}")
    fun getSalePageV2Info(
        @Path("shopId") shopId: Int,
        @Path("salePageId") salePageId: String,
        @Query("imageSize") imageSize: Int,
        @Query("source") source: String,
        @Query("isEnableSku") isEnableSku: Boolean,
    ): Flowable<SalePageV2Info>
}
