package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.brivanor.MemberCollectionIdResponse
import com.torlanix.data.model.ecoupon.v2.CouponAvailabilityResponse
import com.torlanix.data.model.ecoupon.v2.CouponListResponse
import com.torlanix.data.model.ecoupon.v2.TelroNexSettingResponse
import com.torlanix.data.model.language.AvailableLanguage
import com.torlanix.data.model.promotion.PromotionAdditionalInfoResponse
import com.torlanix.data.model.promotion.PromotionTabResponse
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode
import com.torlanix.data.model.newo2o.LocationListBySearch
import com.torlanix.data.model.salepage.SalePageRegularResponse
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.storestock.StoreStockDescription
import com.torlanix.data.model.storestock.StoreStockResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * CDN API on {cdnServer}, suspend calls. Answers carry ReturnCode ("API0001" on success), Data
 * and Message.
 */
interface CdnServiceKt {
    /** The member zone's settings list (the member zone; paths of these two are mine: the tree names none). */
    @GET("cdn/shops/{shopId}/vip-member/settings")
    suspend fun getBrivaNorSettingList(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode>

    /** The member zone's custom display link. */
    @GET("cdn/shops/{shopId}/vip-member/custom-link-settings")
    suspend fun getVipMemberCustomLinkSettings(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.VipMemberDisplayLink>

    /** Languages and currencies the shop offers (the shopId query is added by QueryParamInterceptor). */
    @GET("cdn/shop/available-languages")
    suspend fun getShopAvailableLanguages(@Query("lang") lang: String): Response<AvailableLanguage>

    /**
     * The shop's currency exchange rates (CurrencyRateRepository, on the welcome load): each base currency's rates, in
     * the form the web cart's currency event carries them. Path mine: the tree names none.
     */
    @GET("cdn/shops/{shopId}/currency-rates")
    suspend fun getCurrencyRates(@Path("shopId") shopId: Int): Response<app.bridge.events.UpdateCurrencyRateEvent>

    @GET("cdn/locations/search")
    suspend fun getLocationListBySearch(
        @Query("shopId") shopId: Int,
        @Query("keyword") keyword: String,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("isPickup") isPickup: Boolean,
    ): Response<LocationListBySearch>

    @GET("cdn/shops/{shopId}/salepages/{salePageId}/coupon-availability")
    suspend fun getCouponAvailability(
        @Path("shopId") shopId: Int,
        @Path("salePageId") salePageId: Long,
        @Query("queryBy") queryBy: String,
    ): Response<CouponAvailabilityResponse>

    @GET("cdn/shops/{shopId}/coupon-filter-settings")
    suspend fun getTelroNexSettings(@Path("shopId") shopId: Int): Response<TelroNexSettingResponse>

    @GET("cdn/shops/{shopId}/coupons")
    suspend fun getCouponList(
        @Path("shopId") shopId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") serviceCount: Int,
        @Query("requestDate") requestDate: Int,
        @Query("couponType") filterMode: String,
        @Query("brandId") zone: Long,
        @Query("channel") channel: String?,
        @Query("channelId") category: Long,
        @Query("sort") orderType: String?,
    ): Response<CouponListResponse>

    /** The member collections (segments) the member belongs to. */
    @GET("cdn/shops/{shopId}/member-collection-ids")
    suspend fun getMemberCollectionIds(@Path("shopId") shopId: Int, @Query("memberCode") token: String): Response<MemberCollectionIdResponse>

    @GET("cdn/shops/{shopId}/promotions/{promotionId}/additional-info")
    suspend fun getPromotionAdditionalInfo(
        @Path("shopId") shopId: Int,
        @Path("promotionId") promotionId: Int,
        @Query("mode") mode: String,
    ): Response<PromotionAdditionalInfoResponse>

    @GET("cdn/shops/{shopId}/promotion-engine/{promotionId}")
    suspend fun getPromotionEngineDetail(
        @Path("shopId") shopId: Int,
        @Path("promotionId") promotionId: Int,
        @Query("maxCount") promotionType: Int,
        @Query("source") sourceRoute: String,
        @Query("memberCardId") pageId: Long,
    ): Response<PromotionEngineDetail>

    /**
     * A page of the products a promotion lists (GetPromotionEngineTelreMexContinuation; the promotion page's grid), in
     * the order asked, within the given category, brand and price-range bunches (empty: all). Path mine (the tree names
     * none): the stand-in's.
     */
    @GET("cdn/shops/{shopId}/promotion-engine/{promotionId}/salepages")
    suspend fun getPromotionEngineTelreMex(
        @Path("shopId") shopId: Int,
        @Path("promotionId") promotionId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sortType") sortType: Int,
        @Query("salePageCategoryBunchId") salePageCategoryBunchId: String,
        @Query("salePageBrandBunchId") salePageBrandBunchId: String,
        @Query("regularPriceRangeBunchIds") regularPriceRangeBunchIds: String,
    ): Response<com.torlanix.data.model.promotion.v3.PromotionEngineTelreMex>

    /** The shop's categories with their children and parent flags (PxTelreMexRepository.getIsCuratorable). */
    @GET("cdn/shops/{shopId}/categories")
    suspend fun getShopCategoryList(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.category.ShopCategoryList>

    @GET("cdn/shops/{shopId}/promotion-tabs")
    suspend fun getPromotionTabList(@Path("shopId") shopId: Int): Response<PromotionTabResponse>

    @GET("cdn/shops/{shopId}/pay-shipping-display-settings")
    suspend fun getShopPayShippingTypeDisplaySettingList(@Path("shopId") shopId: Int, @Query("lang") salePageId: String): Response<ShopPayShippingReturnCode>

    @GET("cdn/shops/{shopId}/promotions/{promotionId}/discounts")
    suspend fun getShopPromotionDiscountList(
        @Path("shopId") shopId: Int,
        @Path("promotionId") promotionId: Int,
        @Query("displayModeType") displayModeType: String,
        @Query("displayMode") displayMode: Int,
        @Query("salePageIdList") salepageIdList: Int,
        @Query("brandId") brandId: String,
        @Query("categoryId") categoryId: String,
        @Query("banner") banner: Int?,
        @Query("mode") mode: String,
        @Query("source") sourceCode: String?,
    ): Response<PromotionDiscount>

    /**
     * A sale page's V2 info (title, prices, SKUs, pictures) for the product card and SKU dialog.
     * The tree names no path or query keys for it: these are the stand-in's.
     */
    @GET("cdn/shops/{shopId}/salepages/{salePageId}")
    suspend fun getSalePageV2Info(
        @Path("shopId") shopId: Int,
        @Path("salePageId") salePageId: String,
        @Query("imageSize") imageSize: Int,
        @Query("source") source: String,
        @Query("isEnableSku") isEnableSku: Boolean,
        @Query("lang") lang: String?
    ): Response<SalePageV2Info>

    /** A sale page's regular-order setting (Data null when it is no regular sale page). Path as above. */
    @GET("cdn/shops/{shopId}/salepages/{salePageId}/regular-setting")
    suspend fun getRegularSalePageSetting(
        @Path("shopId") shopId: Int,
        @Path("salePageId") salePageId: String
    ): Response<SalePageRegularResponse>
    /** The stores of a city with their stock of a sale page (store-stock query). Path is the stand-in's. */
    @GET("cdn/shops/{shopId}/salepages/{salePageId}/store-stocks/city/{cityId}")
    suspend fun getStoreStockByCity(
        @Path("shopId") shopId: Int,
        @Path("salePageId") salePageId: Long,
        @Path("cityId") cityId: Int,
    ): Response<StoreStockResult>

    /** The stores of an area with their stock of a sale page. Path is the stand-in's. */
    @GET("cdn/shops/{shopId}/salepages/{salePageId}/store-stocks/area/{areaId}")
    suspend fun getStoreStockByArea(
        @Path("shopId") shopId: Int,
        @Path("salePageId") salePageId: Long,
        @Path("areaId") areaId: Int,
    ): Response<StoreStockResult>

    /** The overseas stores with their stock of a sale page. Path is the stand-in's. */
    @GET("cdn/shops/{shopId}/salepages/{salePageId}/store-stocks/oversea")
    suspend fun getOverseaStoreStock(
        @Path("shopId") shopId: Int,
        @Path("salePageId") salePageId: Long,
    ): Response<StoreStockResult>

    /** The shop's text shown above the store-stock result. Path is the stand-in's. */
    @GET("cdn/shops/{shopId}/store-stock-description")
    suspend fun getStoreStockDescription(@Path("shopId") shopId: Int): Response<StoreStockDescription>

    // The PX retail-store lists (selectstore.location.StoreRepository); paths are the stand-in's.
    /** The cities with retail stores and their areas. */
    @GET("cdn/retail-stores/city-areas")
    suspend fun getCityAreaList(
        @Query("minAppVersion") minAppVersion: Int,
        @Query("isForceRefresh") isForceRefresh: Boolean?,
    ): Response<com.torlanix.data.model.px.RetailStoreCityArea>

    /** The retail stores of an area. */
    @GET("cdn/retail-stores/areas/{areaId}")
    suspend fun getLocationListByArea(
        @Path("areaId") areaId: Int,
        @Query("minAppVersion") minAppVersion: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("isForceRefresh") isForceRefresh: Boolean?,
    ): Response<com.torlanix.data.model.px.RetailStoreLocationList>

    /** The retail stores, nearest to the given point first when one is sent. */
    @GET("cdn/retail-stores")
    suspend fun getLocationList(
        @Query("minAppVersion") minAppVersion: Int,
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?,
        @Query("isForceRefresh") isForceRefresh: Boolean?,
    ): Response<com.torlanix.data.model.px.RetailStoreLocationList>

    /**
     * The shop's introduction (app.api.continuation.GetShopIntroductionContinuation): its summary in the shopper's
     * language, and the shop's own entry, whose category is the one the main page's category tab lists. The tree
     * names no path: the stand-in's.
     */
    @GET("cdn/shops/{shopId}/shop-introduction")
    suspend fun getShopIntroduction(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.shopinfo.ShopIntroduction>
}
