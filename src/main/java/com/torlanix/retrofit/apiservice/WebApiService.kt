package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.brivanor.PhantomMember
import com.torlanix.data.model.brivanor.RegistrationSettingToggle
import com.torlanix.data.model.brivanor.VIPMemberRegistrationSetting
import com.torlanix.data.model.login.GetCountryProfileListResponse
import com.torlanix.data.model.retailstore.MemberSelectedRetailStore
import com.torlanix.data.model.shoppingcart.v4.SendToCartReturnCode
import io.reactivex.Flowable
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequest
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Web API on {webServer2}, RxJava-style calls (same paths as [WebApiServiceKt]).
 */
interface WebApiService {
    /** Number of items in the signed-in member's cart, as plain text. */
    /**
     * A promotion's detail for its page from before the promotion engine (PromoteActivityDetailFragmentV2): the
     * promotion, its products and its categories' products (a path the tree does not give). The page leaves both
     * filters unset.
     */
    @GET("webapi/promotions/{promotionId}/detail")
    fun getPromotionDetailList(
        @Path("promotionId") promotionId: Int,
        @Query("categoryId") categoryId: Int?,
        @Query("orderBy") orderBy: String?
    ): Flowable<com.torlanix.data.model.promotion.PromotionDetail>

    @GET("webapi/shopping-cart/item-count")
    fun getShoppingCartItemCount(@Query("shopId") shopId: String): Flowable<String>

    /** Whether the shop gives a present of [presentType] (the start-up popup's first-download present). */
    @GET("webapi/shops/{shopId}/member-present")
    fun getShopMemberPresent(
        @Path("shopId") shopId: Int,
        @Query("presentType") presentType: String,
    ): Flowable<com.torlanix.data.model.brivanor.presentvalidation.MemberPresentGet>

    /** The signed-in member's selected retail store (preorder shops). */
    @GET("webapi/shops/{shopId}/member-selected-retail-store")
    fun getMemberSelectedRetailStore(@Path("shopId") shopId: Int): Flowable<MemberSelectedRetailStore>

    /** Whether the shop's member registration setting is switched on (the cart's quick checkout, login). */
    @GET("webapi/shops/{shopId}/registration-setting-toggle")
    fun getRegistrationSettingToggle(@Path("shopId") shopId: Int): Flowable<RegistrationSettingToggle>

    /** The signed-in member's registration setting (opt-in and required profile fields with the member's values). */
    @GET("webapi/shops/{shopId}/vip-member/registration-setting")
    fun getVIPMemberItemForRegistrationSetting(@Path("shopId") shopId: Int): Flowable<VIPMemberRegistrationSetting>

    /** Puts the items a send-to-cart code stands for in the signed-in member's cart. */
    @GET("webapi/shopping-cart/send-to-cart")
    fun getSendToCart(@Query("code") code: String): Flowable<SendToCartReturnCode>

    /** Whether the signed-in member is a phantom member. */
    @GET("webapi/vip-member/is-phantom-member")
    fun getIsPhantomMember(): Flowable<PhantomMember>

    /**
     * The signed-in member's cart (ShoppingCartV4 as JSON text) for the shop's language, the cart
     * (preview) type chosen, the promo code applied and the page size.
     */
    @GET("webapi/shopping-cart")
    fun getShoppingCart(
        @Query("shopId") shopId: Int,
        @Query("lang") lang: String,
        @Query("previewType") previewType: String?,
        @Query("promoCode") promoCode: String?,
        @Query("promoCodePoolGroupId") promoCodePoolGroupId: String?,
        @Query("maxPageSize") maxPageSize: Int,
    ): Flowable<String>

    /**
     * Recalculates the cart with this id and answers it as ShoppingCartV4 JSON text; [deliveryTypeIds] (comma
     * separated) are the delivery types the shopper picked since, which the cart then ships by; [pointsDiscount] the
     * loyalty points discount the shopper keyed in since (0: none); [giftSelections] the gifts picked since (JSON text of
     * GiftPromotionSelectedInfo entries), which the answer's GiftPromotionSelectedInfo then holds; [payType] the pay type
     * (statistics type) the checkout step picked, which the cart then pays by.
     */
    @GET("webapi/shopping-cart/calculate")
    fun calculateShoppingCart(
        @Query("shoppingCartId") shoppingCartId: String,
        @Query("lang") lang: String,
        @Query("deliveryTypeIds") deliveryTypeIds: String? = null,
        @Query("pointsDiscount") pointsDiscount: java.math.BigDecimal? = null,
        @Query("giftSelections") giftSelections: String? = null,
        @Query("payType") payType: String? = null,
    ): Flowable<String>

    /** The countries a cell phone number can be entered for (the login page's country picker). */
    @GET("webapi/shops/{shopId}/country-profiles")
    fun getCountryProfileList(@Path("shopId") shopId: Int): Flowable<com.torlanix.data.model.login.GetCountryProfileListResponse>

    /** The shop's layout templates of one placement ([code], e.g. the login page's picture "MobileHome_SpLoginAdMobile__"). */
    @GET("webapi/shops/{shopId}/layout-templates/{code}")
    fun getLayoutTemplateData(@Path("shopId") shopId: Int, @Path("code") code: String): Flowable<ArrayList<com.torlanix.data.model.layout.LayoutTemplateData>>

    /**
     * The shop's pay type channels for this app version (the cart loads them beside the shipping
     * settings; the shopId query is added by QueryParamInterceptor). Path is the stand-in's: the tree names none.
     */
    @GET("webapi/shopping-cart/pay-type-channels")
    fun getPayTypeChannelList(@Query("minAppVersion") minAppVersion: Int): Flowable<com.torlanix.data.model.shoppingcart.v4.PayTypeChannelListResponse>

    /**
     * The promotions of the cart's lines: the cart's matched/unmatched promotion-engine rows and,
     * per line, whether it takes part (path the tree does not give: the stand-in answers it).
     */
    @POST("webapi/shopping-cart/promotion-info")
    fun getShoppingCartPromotionInfo(@Body request: ShoppingCartPromotionRequest): Flowable<ShoppingCartPromotionResponse>

    /** The member's loyalty point balance (of one card when cardCode is given). */
    @GET("webapi/shops/{shopId}/vip-member/loyalty-points")
    fun getLoyaltyPoints(@Path("shopId") shopId: Int, @Query("cardCode") cardCode: String?): Flowable<com.torlanix.data.model.brivanor.TotalBalancePointReturnCode>

    /** The shop's VIP display settings (the loyalty point page's first call). */
    @GET("webapi/shops/{shopId}/vip-member/display-settings")
    fun getVIPMemberDisplaySettings(@Path("shopId") shopId: Int): Flowable<com.torlanix.data.model.brivanor.VIPMemberDisplaySettings>

    /** The membership cards bound to the signed-in member (the loyalty point page's card switcher). */
    @GET("webapi/shops/{shopId}/membership-cards/member-info")
    fun getMemberInfo(@Path("shopId") shopId: Int): Flowable<com.torlanix.data.model.brivanor.MemberInfoData>

    /** The shop's membership card designs (the loyalty point page's card switcher). */
    @GET("webapi/membership-cards/meta")
    fun getMemberCardMetas(@Query("shopId") shopId: Int): Flowable<com.torlanix.data.model.brivanor.MembershipCardMeta>

    /**
     * A page of the member's loyalty point history (of one card when cardCode is given), maxCount rows
     * from startIndex, newest first. Path mine: the tree names none.
     */
    @GET("webapi/shops/{shopId}/vip-member/loyalty-points/transactions")
    fun getTransaction(
        @Path("shopId") shopId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("cardCode") cardCode: String?,
    ): Flowable<com.torlanix.data.model.brivanor.TransactionReturnCode>

    /** Whether the point history's order rows open the order's detail. Path mine: the tree names none. */
    @GET("webapi/shops/{shopId}/vip-member/loyalty-points/transaction-link-enable")
    fun getIsTransactionLinkEnable(@Path("shopId") shopId: Int): Flowable<com.torlanix.data.model.brivanor.TransactionLinkEnableResult>

    /** The coupons the shop offers for points. Path mine: the tree names none. */
    @GET("webapi/shops/{shopId}/point-exchange-ecoupons")
    fun getEPribeBexList(@Path("shopId") shopId: Int): Flowable<com.torlanix.data.model.ecoupon.EPribeBexListResponse>

    /**
     * Exchanges the member's points for one coupon (the points-exchange list's confirm), at a store
     * when a location is given, for the use channel named by useType. Path mine: the tree names none.
     */
    @POST("webapi/shops/{shopId}/point-exchange-ecoupons/{eCouponId}/exchange")
    fun exchangePointCoupon(
        @Path("shopId") shopId: Int,
        @Path("eCouponId") eCouponId: Long,
        @Query("source") source: String?,
        @Query("locationId") locationId: Int?,
        @Query("outerLocationCode") outerLocationCode: String?,
        @Query("locationName") locationName: String?,
        @Query("useType") useType: String
    ): Flowable<com.torlanix.data.model.ecoupon.ExchangePointCouponReturnCode>

    /** Whether the shop lets a member refund the points paid for a coupon (the coupon detail's cancel). Path mine: the tree names none. */
    @GET("webapi/shops/{shopId}/point-exchange-ecoupons/refund-enabled")
    fun getRefundEValleLorPointEnabled(@Path("shopId") shopId: Int): Flowable<com.torlanix.data.model.newo2o.RefundECouponExPointToggleResponse>

    /**
     * The member's PX Pay Plus upgrade status, Rx form (the checkout's PxPayUpgradeCheck); the same
     * path as [WebApiServiceKt.getPxPayPlusUpgradeStatus].
     */
    @GET("webapi/px-pay/plus-upgrade-status")
    fun getPxPayPlusUpgradeStatus(@Query("minAppVersion") minAppVersion: Int): Flowable<com.torlanix.data.model.px.PXPayPlusUpgradeStatus>

    /**
     * Starts paying for the cart with this id with the pay and shipping types it has selected (the
     * checkout step's pay button, checkout.payment.PaymentActionHandler): API0001 with Data = the
     * pay page's address, API0002 the cart changed (check out again), API0006 a notice to confirm
     * before paying, API0007 an error message. Path mine: the tree names none.
     */
    @POST("webapi/pay/pay-process")
    fun requestPayProcess(@Query("shoppingCartId") shoppingCartId: String): Flowable<com.torlanix.data.model.apiresponse.ReturnCode>
    /**
     * The notification settings' calls (app.notify: NotificationSettingsPresenter, NotifyPresenter,
     * the email language page). The tree names no paths for them: these are the stand-in's.
     * The member's email and SMS notification setting (email, switches, email language).
     */
    @GET("webapi/shops/{shopId}/vip-member/email-notification-setting")
    fun getEmailNotificationSetting(@Path("shopId") shopId: Int): Flowable<com.torlanix.data.model.notify.EmailNotification>

    /** Saves the member's email and SMS notification setting. */
    @POST("webapi/shops/{shopId}/vip-member/email-notification-setting")
    fun updateEmailNotificationSetting(
        @Path("shopId") shopId: Int,
        @Body data: com.torlanix.data.model.notify.EmailNotificationData,
    ): Flowable<com.torlanix.data.model.apiresponse.ReturnCode>

    /** Whether the member (or the device's GUID) has a referee bound, Rx form; the path of [WebApiServiceKt.getIsHasReferee]. */
    @GET("webapi/shops/{shopId}/app-referee/is-has-referee")
    fun getIsHasReferee(
        @Path("shopId") shopId: Int,
        @Query("guid") guid: String?,
        @Query("isNewRefereeLogin") isNewRefereeLogin: Boolean,
    ): Flowable<com.torlanix.data.model.referee.IsHasRefereeInfo>

    /**
     * Binds the device (its GUID) to the referring store the shopper picked (the referee store list's confirm,
     * app.referee.RefereeDialogClickListener), Rx form; the path of [WebApiServiceKt.insertAppReferee]. The answer
     * names the referee that stands. The keys the list leaves empty (employee, click time, code) go out empty.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("webapi/shops/{shopId}/app-referee")
    fun insertAppReferee(
        @retrofit2.http.Field("guid") guid: String?,
        @Path("shopId") shopId: Int,
        @retrofit2.http.Field("locationId") locationId: Int?,
        @retrofit2.http.Field("employeeId") employeeId: Int?,
        @retrofit2.http.Field("isNewRefereeLogin") isNewRefereeLogin: Boolean,
        @retrofit2.http.Field("refereeClickTime") refereeClickTime: Long?,
        @retrofit2.http.Field("code") code: String?,
    ): Flowable<com.torlanix.data.model.referee.RefereeInsert>

    /** The device's push switches (NotifyProfileObserver keeps them for NotifyPresenter.updateProfileSwitch); the save's path. */
    @GET("webapi/shops/{shopId}/app-push-profiles")
    fun getNotifyProfile(@Path("shopId") shopId: Int): Flowable<com.torlanix.data.model.notify.NotifyProfileReturnCode>

    /** Saves the device's push switches (the profiles as loaded, with the changed switch). */
    @POST("webapi/shops/{shopId}/app-push-profiles")
    fun updateNotifyProfile(
        @Path("shopId") shopId: Int,
        @Body profile: com.torlanix.data.model.notify.NotifyProfileReturnCode,
    ): Flowable<com.torlanix.data.model.apiresponse.ReturnCode>

    /** A free gift's sale page: its title, short description and pictures (the free-gift detail page). */
    @GET("webapi/salepages/{salePageId}/free-gift")
    fun getIsGiftSalePage(@Path("salePageId") salePageId: Int): Flowable<com.torlanix.data.model.promotion.FreeGiftSalePage>

    /** A sale page's real-time data (the Rx form of [WebApiServiceKt.getSalePageRealTimeData], same path). */
    @GET("webapi/salepages/{salePageId}/real-time-data")
    fun getSalePageRealTimeData(@Path("salePageId") salePageId: Int): Flowable<com.torlanix.data.model.salepage.SalePageRealTimeData>

    /**
     * A page ([startIndex], [maxCount]) of the shop's pickup stores whose name or address holds
     * [keyword] (empty: all), of one kind ([type]: 0 all, 1 domestic, 2 abroad; the cart's store
     * list, ShoppingCartStoreListType). Path mine: the tree names none.
     */
    @GET("webapi/shops/{shopId}/shopping-cart/pickup-locations")
    fun getShoppingCartLocationList(
        @Path("shopId") shopId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("keyword") keyword: String,
        @Query("type") type: Int,
    ): Flowable<com.torlanix.data.model.shoppingcart.v4.LocationListForPickup>

    /**
     * The promotion engine's calculation of a promotion basket (the body: a PromotionEngineCalculateRequest as JSON,
     * the promotion, the shop and the basket's lines): the reached discount's titles, the totals and the lines.
     * Path mine: the tree names none.
     */
    @POST("webapi/promotion-engine/calculate")
    fun getPromotionEngineData(@Body body: okhttp3.RequestBody): Flowable<com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode>
}
