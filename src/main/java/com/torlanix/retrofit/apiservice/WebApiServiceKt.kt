package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.jooii.I2iRequestBody
import com.torlanix.data.model.jooii.JooiiRecommendProductResponse
import com.torlanix.data.model.jooii.P2iRequestBody
import com.torlanix.data.model.jooii.W2iRequestBody
import com.torlanix.data.model.salepage.CmsSalePage
import com.google.gson.JsonObject
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.VipMemberPostData
import com.torlanix.data.model.brivanor.VipShopInfo
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.ecoupon.v2.CouponAvailableLocationResponse
import com.torlanix.data.model.invitecode.InviteHistoryResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse
import com.torlanix.data.model.login.GetCountryProfileListResponse
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.data.model.newo2o.LocationListByCityRoot
import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import com.torlanix.data.model.retailstore.MemberSelectedRetailStore
import com.torlanix.data.model.reward.MemberRewardPointRoot
import com.torlanix.data.model.salepage.LatestPurchasedProduct
import com.torlanix.data.model.shoppingcart.preview.ShoppingCartPreviewTypeMapping
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.data.model.referee.LocationRefereeSetting
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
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

    /**
     * The member's tier, avatar and the shop's tiers, and when queryCmsMemberCardInfo the member's cards with their points
     * (the CMS member card block). Path mine (the tree names none): the stand-in's.
     */
    @GET("webapi/shops/{shopId}/vip-member/complex-info")
    suspend fun getComplexMemberInfo(
        @Path("shopId") shopId: Int,
        @Query("queryCmsMemberCardInfo") queryCmsMemberCardInfo: Boolean,
        @Query("queryCmsMemberDetailInfo") queryCmsMemberDetailInfo: Boolean,
    ): Response<com.torlanix.data.model.brivanor.ComplexMemberInfoRoot>

    /** The signed-in member's name for the CMS member card block. Path mine (the tree names none): the stand-in's. */
    @GET("webapi/shops/{shopId}/vip-member/cms-member-card-info")
    suspend fun getCmsMemberCardMemberInfo(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.MemberInfoDataRoot>

    /**
     * The member's cart lines a promotion matches, a page at a time (the promotion page's cart view); keyword is the
     * promotion's. Path mine (the tree names none).
     */
    @GET("webapi/shops/{shopId}/promotion-engine/matched-cart-salepages")
    suspend fun getMatchedCartTelreMex(
        @Path("shopId") shopId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("keyword") keyword: String,
    ): Response<com.torlanix.data.model.promotion.v3.PromotionEngineMatchedCartTelreMex>

    /** The signed-in member's CRM member code and cell phone (the reward-point pickup page). */
    @GET("webapi/vip-member/crm-member-info")
    suspend fun getMemberInfo(): Response<com.torlanix.data.model.fennoza.FennoZaMemberInfoRoot>

    /** The membership cards bound to the signed-in member, and the avatar (the card manager; paths of this block are mine: the tree names none). */
    @GET("webapi/shops/{shopId}/membership-cards/member-info")
    suspend fun getMemberInfo(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.MemberInfoData>

    /** Whether the forgotten-card recovery can be used by the member, as a return code. */
    @GET("webapi/shops/{shopId}/membership-cards/forgotten/enable")
    suspend fun getIsMemberCardForgottenEnable(@Path("shopId") shopId: Int): com.torlanix.data.model.brivanor.MemberCardForgottenEnableData

    /** The membership cards' privacy policy text (data). */
    @GET("webapi/shops/{shopId}/membership-cards/privacy-policy")
    suspend fun getMemberCardPrivacyPolicy(@Path("shopId") shopId: Int): com.torlanix.data.model.brivanor.MemberCardPrivacyPolicyData

    /** The member zone's display settings. */
    @GET("webapi/shops/{shopId}/vip-member/display-settings")
    suspend fun getVIPMemberDisplaySettings(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.VIPMemberDisplaySettings>

    /** Sends the forgotten-card verify code to the member's phone by SMS. */
    @POST("webapi/shops/{shopId}/membership-cards/forgotten/sms")
    suspend fun sendForgottenMembershipCardSMS(@Path("shopId") shopId: Int): com.torlanix.data.model.brivanor.SendForgottenMembershipCardSMSData

    /** Sends the forgotten-card verify code to the member's phone by a voice call. */
    @POST("webapi/shops/{shopId}/membership-cards/forgotten/voice")
    suspend fun sendVerifyCodeByVoice(@Path("shopId") shopId: Int): com.torlanix.data.model.brivanor.SendVerifyCodeByVoiceData

    /** The member's forgotten cards, proven by the verify code sent by SMS or voice call. */
    @POST("webapi/shops/{shopId}/membership-cards/forgotten/verify-code")
    suspend fun getForgottenMembershipCards(@Path("shopId") shopId: Int, @Body body: com.torlanix.data.model.brivanor.ForgottenMembershipCardsRequestBody): com.torlanix.data.model.brivanor.ForgottenMembershipCardsData

    /** The shop's membership card designs (id, title, image); the shop is the shopId query every call carries. */
    @GET("webapi/membership-cards/meta")
    suspend fun getMemberCardMeta(): Response<com.torlanix.data.model.brivanor.MembershipCardMeta>

    /** The card operations the shop allows and how each is checked; the shop is the shopId query every call carries. */
    @GET("webapi/membership-cards/operation-settings")
    suspend fun getMemberCardOperationSettings(): Response<com.torlanix.data.model.brivanor.MembershipCardOperationSettings>

    /**
     * Binds a card to the signed-in member by its code (the bind-card page); the tree says binding
     * goes through the default-card call. Path mine (the tree names none): the stand-in's.
     */
    @POST("webapi/membership-cards/default")
    suspend fun setDefaultMemberCard(@Body body: com.torlanix.data.model.brivanor.MemberBindCardRequestBody): Response<com.torlanix.data.model.brivanor.MemberBindCardData>

    /** Makes one of the member's cards their default card (the card manager's set-default). Path mine (the tree names none): the stand-in's. */
    @POST("webapi/membership-cards/set-default")
    suspend fun setDefaultMemberCard(@Body body: com.torlanix.data.model.brivanor.MemberDefaultCardSettingRequestBody): Response<com.torlanix.data.model.brivanor.MemberDefaultCardSettingData>

    /**
     * Moves a card's points to another card of the member (the card manager's unbind, which moves the points
     * to the default card first). Path mine (the tree names none): the stand-in's.
     */
    @POST("webapi/membership-cards/transfer-point")
    suspend fun transferPoint(@Body body: com.torlanix.data.model.brivanor.TransferPointRequestBody): Response<com.torlanix.data.model.brivanor.TransferPointData>

    /** Unbinds a store card from the signed-in member. Path mine (the tree names none): the stand-in's. */
    @POST("webapi/membership-cards/unbind")
    suspend fun unbindMemberCard(@Body body: com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody): Response<com.torlanix.data.model.brivanor.MemberCardUnbindData>

    /** The shop's articles, newest first, a page at a time (the info module's list). Path mine (the tree names none): the stand-in's. */
    @GET("webapi/shops/{shopId}/info-module/articles")
    suspend fun getArticleList(@Path("shopId") shopId: Int, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): Response<com.torlanix.data.model.infomodule.articlelist.ArticleListResponse>

    /** The shop's albums, newest first, a page at a time. Path mine (the tree names none): the stand-in's. */
    @GET("webapi/shops/{shopId}/info-module/albums")
    suspend fun getAlbumList(@Path("shopId") shopId: Int, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): Response<com.torlanix.data.model.infomodule.albumlist.AlbumListResponse>

    /** The shop's videos, newest first, a page at a time. Path mine (the tree names none): the stand-in's. */
    @GET("webapi/shops/{shopId}/info-module/videos")
    suspend fun getVideoList(@Path("shopId") shopId: Int, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): Response<com.torlanix.data.model.infomodule.videolist.VideoListResponse>

    /** An article with its introduction and linked products (the info module's detail page). Path mine (the tree names none): the stand-in's. */
    @GET("webapi/info-module/articles/{articleId}")
    suspend fun getArticleDetail(@Path("articleId") articleId: Int): Response<com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetail>

    /** An album with its gallery and linked products (the info module's detail page). Path mine (the tree names none): the stand-in's. */
    @GET("webapi/info-module/albums/{albumId}")
    suspend fun getAlbumDetail(@Path("albumId") albumId: Int): Response<com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetail>

    /** A video with its clip, introduction and linked products (the info module's detail page). Path mine (the tree names none): the stand-in's. */
    @GET("webapi/info-module/videos/{videoId}")
    suspend fun getVideoDetail(@Path("videoId") videoId: Int): Response<com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetail>

    /** The signed-in member's e-invoice carrier code kept by the shop. Path mine (the tree names none): the stand-in's. */
    @GET("webapi/shops/{shopId}/vip-member/carrier-code")
    suspend fun getCarrierCode(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.CarrierCodeData>

    /** Saves (first time or again) the signed-in member's e-invoice carrier code. Path mine (the tree names none): the stand-in's. */
    @POST("webapi/shops/{shopId}/vip-member/carrier-code")
    suspend fun insertOrUpdateCarrierCode(@Path("shopId") shopId: Int, @Query("carrierCode") carrierCode: String): Response<com.torlanix.data.model.brivanor.CarrierCodeData>

    /** The signed-in member's hashed phone, for the analytics contact after a login. Path mine (the tree names none): the stand-in's. */
    @GET("webapi/shops/{shopId}/vip-member/hash-info")
    suspend fun getVIPMemberHashInfo(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.login.GetVIPMemberHashInfoResponse>

    /** The product a scanned barcode finds in the shop (the scan result page). Path mine (the tree names none): the stand-in's. */
    @GET("webapi/shops/{shopId}/scan-result")
    suspend fun getScanResult(@Path("shopId") shopId: Int, @Query("code") scanCode: String): Response<com.torlanix.data.model.scan.ScanResultReturn>

    /** Removes the signed-in member's photo (the member zone's photo menu). Path mine (the tree names none): the stand-in's. */
    @DELETE("webapi/shops/{shopId}/vip-member/photo")
    suspend fun removeMemberPhoto(@Path("shopId") shopId: Int): Response<ReturnCode>

    /** The points and stored value on the member's cards, by card code. */
    @POST("webapi/membership-cards/details")
    suspend fun getMemberCardsDetail(@Body body: com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody): Response<com.torlanix.data.model.brivanor.MemberCardsDetailData>

    /** The member's stamp card (stamps collected). */
    @GET("webapi/shops/{shopId}/vip-member/stamp-point")
    suspend fun getStampPointInfo(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.StampPointInfo>

    /** The member's in-store trades summary (the member zone). */
    @GET("webapi/shops/{shopId}/vip-member/location-trades-summary")
    suspend fun getMemberLocationTradesSummary(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot>

    /** How the member's tier is calculated, as text. */
    @GET("webapi/shops/{shopId}/vip-member/tier-calculate-description")
    suspend fun getMemberTierCalculateDescription(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.MemberTierCalculateDescription>

    /** The member's loyalty point balance. */
    @GET("webapi/shops/{shopId}/vip-member/loyalty-points")
    suspend fun getLoyaltyPoints(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.TotalBalancePointReturnCode>

    /** The shop's CRM member card plan. */
    @GET("webapi/shops/{shopId}/crm-shop-member-card")
    suspend fun getCrmShopMemberCardInfo(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.CrmShopMemberCard>

    /** The member's birthday present status. */
    @GET("webapi/shops/{shopId}/vip-member/birthday-present-status")
    suspend fun getBirthdayPresentStatus(@Path("shopId") shopId: Int, @Query("lang") lang: String): Response<PresentStatus>

    /** The open-card present status shown to a member who is not yet a VIP member. */
    @GET("webapi/shops/{shopId}/vip-member/non-vip-open-card-present-status")
    suspend fun getNonVIPOpenCardPresentStatus(@Path("shopId") shopId: Int, @Query("lang") lang: String): Response<PresentStatus>

    /** The member's gift-with-purchase present. */
    @GET("webapi/shops/{shopId}/vip-member/present-with-purchase")
    suspend fun getMemberPresentWithPurchase(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.FullCostGift>

    /**
     * The LINE binding privacy policy of one version as HTML for a platform ("Android"; LineBindingPrivacyRepo).
     * The tree gives no path for it: this one is the backend stand-in's.
     */
    @GET("webapi/line-binding/privacy-policy")
    suspend fun getLineBindingPrivacyPolicy(@Query("version") version: Int, @Query("platform") platform: String): Response<app.ui.listeners2.LineBindingPrivacyPolicy>

    /** Whether LINE binding is offered at registration on a platform ("Android"). */
    @GET("webapi/shops/{shopId}/line-binding/register-enable")
    suspend fun getIsEnableRegisterLineBinding(@Path("shopId") shopId: Int, @Query("platform") platform: String): Response<com.torlanix.data.model.brivanor.LineRegisterBindingEnable>

    /** Whether the member has bound a LINE account (the member zone's LINE binding offer). */
    @GET("webapi/shops/{shopId}/vip-members/{memberId}/line-binding")
    suspend fun getIsLineBinding(@Path("shopId") shopId: Int, @Path("memberId") memberId: Long): Response<com.torlanix.data.model.brivanor.MemberLineBinding>

    /** The reward for joining the shop's LINE account, for the member's tier, in a language. */
    @GET("webapi/shops/{shopId}/line-binding/joining-reward")
    suspend fun getLineJoiningRewardInfo(
        @Path("shopId") shopId: Int,
        @Query("appVer") appVer: String,
        @Query("lang") lang: String,
        @Query("source") source: String,
        @Query("platform") platform: String,
        @Query("device") device: String,
    ): Response<com.torlanix.data.model.brivanor.LineJoiningRewardInfo>

    /** Binds the member's LINE account (its LINE login access token) to the member. */
    @FormUrlEncoded
    @POST("webapi/shops/{shopId}/line-binding/bind")
    suspend fun bindLineMember(
        @Field("cellPhone") cellPhone: String,
        @Path("shopId") shopId: Int,
        @Field("accessToken") accessToken: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVer") appVer: String,
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
    ): Response<com.torlanix.data.model.brivanor.BindingLineMember>

    /** The member's shipping status (the member zone). */
    @GET("webapi/shops/{shopId}/vip-member/shipping-status")
    suspend fun getShippingStatusForUser(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.ShippingStatus>

    /** Whether the signed-in member is a phantom member (the member zone's load, as WebApiService's for the cart). */
    @GET("webapi/vip-member/is-phantom-member")
    suspend fun getIsPhantomMember(): Response<com.torlanix.data.model.brivanor.PhantomMember>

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

    /** The signed-in member's cart quantity per sale page of the shop (ShoppingCartQtyFetcher, PX category list). */
    @GET("webapi/shopping-cart/salepage-qty")
    suspend fun getShoppingCartProductQty(@Query("shopId") shopId: Int): Response<app.api.continuation.ShoppingCartQtyData>

    @POST("webapi/vip-member")
    suspend fun insertOrUpdateVIPMember(@Body data: VipMemberPostData): Response<ReturnCode>

    @POST("webapi/vip-member/register")
    suspend fun registerVIPMember(@Body regInfo: VipMemberPostData): Response<ReturnCode>

    /** The signed-in member's open-card present status in the asked language (path is the stand-in's: the tree names none). */
    @GET("webapi/shops/{shopId}/vip-member/open-card-present-status")
    suspend fun getOpenCardPresentStatus(@Path("shopId") shopId: Int, @Query("lang") lang: String): Response<PresentStatus>

    @POST("webapi/shops/{shopId}/vip-member/registration-setting")
    suspend fun updateVIPMemberForRegistrationSetting(
        @Body regInfo: VipMemberPostData,
        @Path("shopId") shopId: Int,
        @Query("guid") token: String,
        @Query("isUpdate") update: Boolean,
        @Query("birthday") birthday: Boolean?,
        @Query("name") name: Boolean?,
        @Query("email") email: Boolean?,
    ): Response<ReturnCode>

    /** Whether the member is in the promotion's scope, and with which member card. */
    @GET("webapi/shops/{shopId}/promotion-engine/{promotionId}/is-matched-user-scopes")
    suspend fun isMatchedUserScopes(@Path("shopId") shopId: Int, @Path("promotionId") scopeId: Int): Response<PromotionEngineIsMatchedUserScopesReturnCode>

    @GET("webapi/shops/{shopId}/ecoupons/{couponId}/available-locations")
    suspend fun getAvailableLocationsByECouponId(@Path("shopId") shopId: Int, @Path("couponId") id: Long): Response<CouponAvailableLocationResponse>

    @GET("webapi/shops/{shopId}/country-profiles")
    suspend fun getCountryProfileList(@Path("shopId") shopId: Int): Response<GetCountryProfileListResponse>

    /** The member's invite records of a status ([token]: Processing or Completed), a page from startIndex. Path mine (the tree names none): the stand-in's. */
    @GET("webapi/shops/{shopId}/invite/history/{status}")
    suspend fun getInviteHistory(
        @Path("status") token: String,
        @Path("shopId") shopId: Int,
        @Query("sort") sort: Int,
        @Query("startIndex") channel: Long,
        @Query("maxCount") mode: Long,
    ): Response<InviteHistoryResponse>

    @GET("webapi/shops/{shopId}/invite/promo-code")
    suspend fun getInvitePromoCode(@Path("shopId") shopId: Long, @Query("timeout") posInfo: Long): Response<InvitePromoCodeResponse>

    @GET("webapi/shops/{shopId}/invite/promo-code-detail")
    suspend fun getInvitePromoCodeDetail(@Path("shopId") shopId: Long, @Query("timeout") posInfo: Long): Response<InvitePromoCodeDetailResponse>

    @GET("webapi/shops/{shopId}/member-present-validation")
    suspend fun getMemberPresentValidation(@Path("shopId") shopId: Int, @Query("presentType") token: String): Response<MemberPresentValidation>

    @GET("webapi/shops/{shopId}/member-present-validation/v2")
    suspend fun getMemberPresentValidation2(@Path("shopId") shopId: Int, @Query("presentType") token: String): Response<MemberPresentValidation>

    /** Where product recommendations show and which engine fills them. */
    @GET("webapi/shops/{shopId}/recommendation-config")
    suspend fun getRecommendationConfig(@Path("shopId") shopId: Int, @Query("size") size: Int): Response<ProductRecommendationConfig>

    @GET("webapi/shops/{shopId}/salepages")
    suspend fun getTelreMexById(
        @Path("shopId") shopId: Int,
        @Query("ids") telreMex: String,
        @Query("isIncludeSoldOut") includeSoldOut: Boolean,
        @Query("isIncludeClosed") includeClosed: Boolean,
    ): Response<CmsSalePage>

    @GET("webapi/shops/{shopId}/city-areas")
    suspend fun getCityAreaList(@Path("shopId") accountId: Int): Response<CityAreaListRoot>

    @GET("webapi/shops/{shopId}/locations")
    suspend fun getLocationList(
        @Path("shopId") accountId: Int,
        @Query("lat") currentLocationLat: Double?,
        @Query("lng") currentLocationLong: Double?,
    ): Response<LocationListRoot>

    @GET("webapi/shops/{shopId}/locations/by-city")
    suspend fun getLocationListByCity(
        @Path("shopId") shopId: Int,
        @Query("cityId") categoryId: Int,
        @Query("sort") sort: Int,
        @Query("startIndex") index: Int,
    ): Response<LocationListByCityRoot>

    @GET("webapi/shops/{shopId}/locations/by-area")
    suspend fun getLocationListByArea(
        @Path("shopId") accountId: Int,
        @Query("cityId") cityId: Int,
        @Query("areaId") zoneId: Int,
        @Query("startIndex") page: Int,
    ): Response<LocationListByCityRoot>

    @GET("webapi/shops/{shopId}/locations/oversea")
    suspend fun getOverseaLocationList(@Path("shopId") shopId: Int, @Query("startIndex") page: Int, @Query("maxCount") size: Int): Response<LocationListByCityRoot>

    /** The signed-in member's cart grouped by shop, as the server sends it. */
    @GET("webapi/shopping-cart/preview")
    suspend fun getShoppingCartPreview(@Query("shopId") shopId: Int): Response<JsonObject>

    /** The signed-in member's cart split by cart type, with each type's sale pages (the cart preview page). */
    @GET("webapi/shops/{shopId}/shopping-cart/preview-type-mapping")
    suspend fun getShoppingCartPreviewTypeMapping(@Path("shopId") shopId: Int): Response<ShoppingCartPreviewTypeMapping>

    /** The signed-in member's recently bought products, newest first, at most count of them. */
    @GET("webapi/shops/{shopId}/latest-purchased-list")
    suspend fun getLatestPurchasedList(@Path("shopId") shopId: Int, @Query("count") count: Int): Response<LatestPurchasedProduct>

    @GET("webapi/shops/{shopId}/vip-shop-info")
    suspend fun getVipShopInfo(@Path("shopId") shopId: Int): Response<VipShopInfo>

    /** Extends the signed-in member's session (KeepSessionAliveWorker). */
    @GET("webapi/session/keepalive")
    suspend fun keepSessionAlive(): Response<ReturnCode>

    /**
     * Registers the device for push (GcmRegister): the form's timeStamp, cipherText (the device's
     * UDID, push token and app version, encrypted) and signature (HMAC-SHA512 over them). The
     * answer's Data is the device's GUID, uAUTH its cookie value.
     */
    @FormUrlEncoded
    @POST("webapi/notify/register")
    suspend fun getNotifyRegisterRequest(@FieldMap param: Map<String, String>): Response<ReturnCode>

    /** A registered device's (by GUID) new push token. */
    @FormUrlEncoded
    @POST("webapi/notify/update-token")
    suspend fun getNotifyUpdateTokenRequest(
        @Field("guid") guid: String,
        @Field("token") token: String,
        @Field("advertisingId") advertisingId: String,
        @Field("appVer") appVer: String,
    ): Response<ReturnCode>

    /** The signed-in member's selected retail store (preorder shops). */
    @GET("webapi/shops/{shopId}/member-selected-retail-store")
    suspend fun getMemberSelectedRetailStore(@Path("shopId") shopId: Int): Response<MemberSelectedRetailStore>

    /**
     * Binds the device (its GUID) to the store and employee of a referral link the shopper tapped;
     * a key the link lacked goes out empty.
     */
    @FormUrlEncoded
    @POST("webapi/shops/{shopId}/app-referee")
    suspend fun insertAppReferee(
        @Path("shopId") shopId: Int,
        @Field("guid") guid: String,
        @Field("locationId") locationId: Int?,
        @Field("employeeId") employeeId: Int?,
        @Field("refereeClickTime") refereeClickTime: Long,
    ): Response<ReturnCode>

    /**
     * Binds the member just signed in to the store and employee of the referral code they scanned
     * (the after-login load); a key the code lacked goes out empty. The tree names no path for it:
     * this is the stand-in's.
     */
    @FormUrlEncoded
    @POST("webapi/shops/{shopId}/app-referee/member")
    suspend fun insertMemberReferee(
        @Path("shopId") shopId: Int,
        @Field("locationId") locationId: Int?,
        @Field("employeeId") employeeId: Int?,
        @Field("refereeClickTime") refereeClickTime: Long,
    ): Response<com.torlanix.data.model.referee.RefereeInsert>

    /**
     * Hands the member just signed in the shop's first-download present, once (the after-login
     * load). The tree names no path for it: this is the stand-in's.
     */
    @POST("webapi/shops/{shopId}/first-download-present/dispatch")
    suspend fun dispatchFirstDownloadPresent(
        @Path("shopId") shopId: Int,
    ): Response<com.torlanix.data.model.brivanor.presentvalidation.DispatchFirstDownloadPresentResponse>

    /** The signed-in member's reward points. */
    @GET("webapi/shops/{shopId}/member-reward-point")
    suspend fun getMemberRewardPoint(@Path("shopId") shopId: Int): Response<MemberRewardPointRoot>

    /** The member's store-delivery orders in progress (the purchase reminder's status, polled while it shows). */
    @GET("webapi/shops/{shopId}/trades-orders/reminder-status")
    suspend fun getTelriNexStatus(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.telrinex.TelriNexStatusResponse>

    /** A sale page's real-time data, merged with its V2 info. The tree names no path for it: this is the stand-in's. */
    @GET("webapi/salepages/{salePageId}/real-time-data")
    suspend fun getSalePageRealTimeData(@Path("salePageId") salePageId: Int): Response<SalePageRealTimeData>

    /** The shop's app referee settings (sidebar referee entry). The tree names no path for it: this is the stand-in's. */
    @GET("webapi/shops/{shopId}/app-referee/profile")
    suspend fun getAppRefereeProfile(@Path("shopId") shopId: Int): Response<LocationRefereeSetting>

    /** A store's employees the referral can name (RefereeEmployeeListFragment). The tree names no path for it: this is the stand-in's. */
    @GET("webapi/shops/{shopId}/locations/{locationId}/employees")
    suspend fun getRefereeEmployeeList(
        @Path("shopId") shopId: Int,
        @Path("locationId") locationId: Int,
    ): Response<com.torlanix.data.model.referee.RefereeEmployeeList>

    /** Whether the member (or the device's GUID) has a referee bound. The tree names no path for it: this is the stand-in's. */
    @GET("webapi/shops/{shopId}/app-referee/is-has-referee")
    suspend fun getIsHasReferee(
        @Path("shopId") shopId: Int,
        @Query("guid") guid: String?,
        @Query("isNewRefereeLogin") isNewRefereeLogin: Boolean,
    ): Response<IsHasRefereeInfo>
    // The PX retail-store calls (selectstore.location.StoreRepository; the shopId query is added by
    // QueryParamInterceptor). The tree names no paths for them: these are the stand-in's.
    /** Arranges the member's retail store for an address (or a saved address); the store may change. */
    @GET("webapi/retail-stores/arrange-available-location")
    suspend fun arrangeAvailableLocation(
        @Query("address") address: String,
        @Query("minAppVersion") minAppVersion: Int,
        @Query("locationId") locationId: Int?,
        @Query("memberLocationId") memberLocationId: Long?,
        @Query("usePx") usePx: Boolean,
    ): Response<com.torlanix.data.model.px.ArrangeAvailableLocation>

    /** The member's saved delivery addresses. */
    @GET("webapi/retail-stores/member-locations")
    suspend fun getMemberLocationList(
        @Query("minAppVersion") minAppVersion: Int,
        @Query("isPickup") isPickup: Boolean,
    ): Response<com.torlanix.data.model.px.MemberLocationList>

    /** Removes one of the member's saved delivery addresses. */
    @retrofit2.http.DELETE("webapi/retail-stores/member-locations/{memberLocationId}")
    suspend fun removeMemberLocation(
        @Path("memberLocationId") memberLocationId: Long,
        @Query("minAppVersion") minAppVersion: Int,
    ): Response<com.torlanix.data.model.px.RemoveMemberLocation>

    /** The retail stores that deliver to an area, nearest first. */
    @GET("webapi/retail-stores/arrangeable-locations")
    suspend fun getArrangeableLocationList(@Query("storeArea") storeArea: String): Response<com.torlanix.data.model.px.ArrangeableLocationList>

    /** A sale page's stock in the retail stores near the member's address. */
    @GET("webapi/retail-stores/salepages/{salePageId}/nearby-stocks")
    suspend fun getNearByRetailStoreStocks(
        @Path("salePageId") salePageId: Int,
        @Query("minAppVersion") minAppVersion: Int,
    ): Response<com.torlanix.data.model.px.NearbyRetailStoreStocks>

    /** The shop's information (introduction, customer-service contacts, functions) in a language (path is the stand-in's; the tree names none). */
    @GET("webapi/shops/{shopId}/shop-information")
    suspend fun getShopInformation(
        @Path("shopId") shopId: Int,
        @Query("lang") lang: String,
    ): Response<com.torlanix.data.model.shopintroduction.ShopInformation>

    /** The shop's reward-point activities (path is the stand-in's; the tree names none). */
    @GET("webapi/shops/{shopId}/reward-point-list")
    suspend fun getRewardPointList(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.reward.RewardPointListRoot>

    /** One reward-point activity by its id (the shop is the shopId query every call carries; path is the stand-in's). */
    @GET("webapi/reward-point-activities/{rewardPointId}")
    suspend fun getRewardPointDetail(@Path("rewardPointId") rewardPointId: Int): Response<com.torlanix.data.model.reward.RewardPointDetailRoot>

    /** Takes a sale page off the signed-in member's favourites (the trace list). */
    @DELETE("webapi/shops/{shopId}/trace-salepages/{salePageId}")
    suspend fun deleteTraceItem(@Path("salePageId") traceId: Int, @Path("shopId") accountId: Int): Response<ReturnCode>

    /**
     * Adds a quantity of one SKU to the signed-in member's cart (product cards, SKU sheet); "API5101"
     * answers an added item. The tree names no path for it: this is the stand-in's (shop in the query).
     */
    @POST("webapi/shopping-cart/items")
    suspend fun getAddToShoppingCartCoroutine(
        @Body request: com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest,
        @Query("shopId") shopId: Int = request.mApiVer,
    ): Response<ReturnCode>

    /**
     * Sets the quantity of one cart line (sale page + SKU) of the signed-in member's cart (the product
     * card's quantity control; qty 0 takes the line off). "API5101" = changed, "API5110" = a warning
     * with the line as the cart holds it now. The tree names no path: this one follows the add call's.
     */
    @POST("webapi/shopping-cart/items/qty")
    suspend fun modifyShoppingCartItemQty(
        @Query("shopId") shopId: Int,
        @Body request: com.torlanix.data.model.shoppingcart.v4.ModifyShoppingCartItemRequest,
    ): Response<com.torlanix.data.model.shoppingcart.v4.ModifyShoppingCartItemReturnCode>

    /**
     * Puts a sale page on the signed-in member's favourites (trace list); the product card passes the
     * shop id as the second value. Answers a JSON string. The tree names no path for it: this is ours.
     */
    @POST("webapi/shops/{shopId}/trace-salepages/{salePageId}")
    suspend fun getTraceSalePageInsertItem(
        @Path("salePageId") salePageId: String,
        @Path("shopId") traceSessionId: String,
    ): Response<String>

    /**
     * Jooii's recommendations (item, person or words to items; sourceType = the page asking),
     * passed through the shop's web API. The tree names no path: this one is answered by the
     * backend stand-in.
     */
    @POST("webapi/shops/{shopId}/recommendations/jooii/i2i")
    suspend fun getJooiiI2iRecommendProducts(@Path("shopId") shopId: Int, @Query("size") pageSize: Int, @Query("sourceId") sourceId: String, @Query("sourceType") sourceType: String, @Body body: I2iRequestBody): Response<JooiiRecommendProductResponse>

    @POST("webapi/shops/{shopId}/recommendations/jooii/p2i")
    suspend fun getJooiiP2iRecommendProducts(@Path("shopId") shopId: Int, @Query("size") pageSize: Int, @Query("sourceId") sourceId: String, @Query("sourceType") sourceType: String, @Body body: P2iRequestBody): Response<JooiiRecommendProductResponse>

    @POST("webapi/shops/{shopId}/recommendations/jooii/w2i")
    suspend fun getJooiiW2iRecommendProducts(@Path("shopId") shopId: Int, @Query("size") pageSize: Int, @Query("sourceId") sourceId: String, @Query("sourceType") sourceType: String, @Body body: W2iRequestBody): Response<JooiiRecommendProductResponse>

    /**
     * Sends the pay page's trade order: its pay process data (JSON text with the pay SDK's prime)
     * (path the tree does not give: the stand-in answers it).
     */
    @POST("webapi/pay/trade-order")
    suspend fun sendTradeOrder(@Body payProcessDataJson: String): Response<com.torlanix.data.model.shoppingcart.SendTradeOrderResult>

    /**
     * The quick checkout's payment: the pay app's URL for the order data (path the tree does not
     * give: the stand-in answers it).
     */
    @POST("webapi/quick-checkout/payment-url")
    suspend fun requestQuickCheckoutPaymentUrl(@Body body: com.torlanix.data.model.px.QuickCheckoutRequestBody): Response<com.torlanix.data.model.px.QuickCheckoutPaymentResponse>

    /**
     * The quick-checkout popup's order (GetQuickCheckoutOrderInfoContinuation; QuickCheckoutRepo keeps the raw
     * "Data" and maps it onto QuickCheckoutOderInfo): the order's receiver and cart. The tree names no path:
     * this one is the backend stand-in's.
     */
    @GET("webapi/shops/{shopId}/quick-checkout/order-info")
    suspend fun getQuickCheckoutOrderInfo(
        @Path("shopId") shopId: Int,
        @Query("orderNo") orderNo: String,
        @Query("couponCodes") couponCodes: String,
        @Query("sourceType") sourceType: String,
        @Query("activityCode") activityCode: String,
        @Query("activityType") activityType: Int,
    ): Response<JsonObject>

    /**
     * The selling quantities of SKUs (their ids comma-joined): each SKU's SaleProductSKUId and SellingQty
     * (GetSellingQtyListNewContinuation, the SKU sheet's stock refresh). The tree names no path: the stand-in's.
     */
    @POST("webapi/salepages/sku-selling-qty")
    suspend fun getSellingQtyListNew(@Body body: com.torlanix.data.model.salepage.SkuPostRawData): Response<List<com.torlanix.data.model.salepage.SKUPropertySet>>

    /**
     * The member's PX Pay Plus upgrade status (path the tree does not give: the stand-in answers it).
     */
    @GET("webapi/px-pay/plus-upgrade-status")
    suspend fun getPxPayPlusUpgradeStatus(@Query("minAppVersion") minAppVersion: Int): Response<com.torlanix.data.model.px.PXPayPlusUpgradeStatus>

    /**
     * The cart's coupon picker list: the member's e-coupons, shipping and gift coupons judged against
     * the cart [shoppingCartId], and the promo code it holds. Path mine: the tree names none.
     */
    @GET("webapi/shopping-cart/ecoupons")
    suspend fun getShoppingCartCoupons(
        @Query("shopId") shopId: Int,
        @Query("shoppingCartId") shoppingCartId: String,
        @Query("promoCode") promoCode: String?,
        @Query("promoCodePoolGroupId") promoCodePoolGroupId: String?,
        @Query("lang") lang: String,
    ): coupondata.CouponSelectorResponse

    /** Calculates a promo code against the cart (the coupon picker's typed code). Path mine: the tree names none. */
    @POST("webapi/shopping-cart/promo-code/calculate")
    suspend fun calculatePromoCode(
        @Query("shopId") shopId: Int,
        @Query("shoppingCartId") shoppingCartId: String,
        @Query("promoCode") promoCode: String,
    ): coupondata.PromoCodeCalculateResponse

    /**
     * Dispatches a code typed into the cart's coupon picker: a coupon code hands its coupon to the
     * member, a promo code answers its kind. Path mine: the tree names none.
     */
    @POST("webapi/shopping-cart/dispatch-code")
    suspend fun dispatchCode(
        @Query("shopId") shopId: Int,
        @Query("shoppingCartId") shoppingCartId: String,
        @Query("code") code: String,
    ): com.torlanix.data.model.ecoupon.DispatchCodeResponse

    /**
     * The coupons the member picked in the cart's coupon picker for the cart's next calculation
     * (0: none of that kind). Path mine: the tree names none.
     */
    @POST("webapi/shopping-cart/ecoupons/select")
    suspend fun selectShoppingCartCoupons(
        @Query("shopId") shopId: Int,
        @Query("shoppingCartId") shoppingCartId: String,
        @Query("eCouponSlaveId") eCouponSlaveId: Long,
        @Query("shippingECouponSlaveId") shippingECouponSlaveId: Long,
        @Query("giftECouponSlaveIds") giftECouponSlaveIds: List<Long>,
    ): ReturnCode

    /**
     * The signed-in member's last order of the service type (Data null when there is none): the
     * cart button offers quick checkout when there is one. Path mine: the tree names none.
     */
    @GET("webapi/shops/{shopId}/quick-checkout/last-order")
    suspend fun getLastOrder(
        @Path("shopId") shopId: Int,
        @Query("serviceType") serviceType: String,
    ): Response<com.torlanix.data.model.shoppingcart.quickcheckout.LastOrderResponse>

    /**
     * What the signed-in member's cart of the service type comes to now (the shopping-price hint).
     * Path mine: the tree names none.
     */
    @GET("webapi/shops/{shopId}/shopping-cart/current-price")
    suspend fun getCurrentShoppingPrice(
        @Path("shopId") shopId: Int,
        @Query("serviceType") serviceType: String,
    ): Response<com.torlanix.data.model.shoppingcart.quickcheckout.CurrentShoppingPriceResponse>

    /**
     * The upload URL and form fields for a new photo of the signed-in member, a file of the type
     * [filePathName] names ("jpg"); the caller passes the shop id as [memberId]. Path mine: the tree
     * names none.
     */
    @POST("webapi/shops/{shopId}/vip-member/photo/upload")
    suspend fun startUploadMemberPhoto(
        @Path("shopId") memberId: Int,
        @Query("filePathName") filePathName: String,
    ): Response<com.torlanix.data.model.brivanor.UploadMemberPhotoData>

    /** Whether the member's uploaded photo has been taken in (API0001). Path mine: the tree names none. */
    @GET("webapi/shops/{shopId}/vip-member/photo/upload-status")
    suspend fun checkMemberPhotoUpload(@Path("shopId") memberId: Int): Response<ReturnCode>

    /** The gifts of a promotion in the member's cart, step by step (the cart's gift picker). Path mine: the tree names none. */
    @POST("webapi/shopping-cart/gift-promotion/gift-list")
    suspend fun getGiftPromotionGiftList(
        @Body request: com.torlanix.data.model.shoppingcart.giftpromotion.GiftPromotionGiftListRequest,
    ): Response<com.torlanix.data.model.shoppingcart.giftpromotion.GiftPromotionGiftListResponse>

    /** The gifts of a promotion, step by step (the promotion's gift catalog). Path mine: the tree names none. */
    @POST("webapi/promotion-engine/gift-catalog")
    suspend fun getGiftPromotionGiftCatalog(
        @Body request: com.torlanix.data.model.shoppingcart.giftpromotion.GiftPromotionGiftListRequest,
    ): Response<com.torlanix.data.model.shoppingcart.giftpromotion.GiftPromotionGiftListResponse>
}
