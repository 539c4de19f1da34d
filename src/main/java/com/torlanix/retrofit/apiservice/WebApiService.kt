package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.brivanor.PhantomMember
import com.torlanix.data.model.brivanor.RegistrationSettingToggle
import com.torlanix.data.model.brivanor.VIPMemberRegistrationSetting
import com.torlanix.data.model.login.GetCountryProfileListResponse
import com.torlanix.data.model.retailstore.MemberSelectedRetailStore
import com.torlanix.data.model.shoppingcart.v4.SendToCartReturnCode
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

    /** Recalculates the cart with this id and answers it as ShoppingCartV4 JSON text. */
    @GET("webapi/shopping-cart/calculate")
    fun calculateShoppingCart(
        @Query("shoppingCartId") shoppingCartId: String,
        @Query("lang") lang: String,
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
}
