/*
 * Wraps two network service objects behind one shared object so callers get plain response models
 * from suspend functions. Each method forwards its arguments, sometimes adding fixed values or
 * converted enum fields, to either webApiService or webCdnService. All but one then pass the
 * service result through getBodyOrThrow and return it as the declared model type. Both service
 * properties are lateinit, so they must be assigned before the first call; otherwise Kotlin throws
 * UninitializedPropertyAccessException. The object holds no other state, so calls do not depend on
 * each other's order.
 */
package app.api.continuation

import com.torlanix.data.model.salepage.CmsSalePage
import androidx.compose.runtime.internal.StabilityInferred

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.ecoupon.v2.CouponAvailabilityResponse
import com.torlanix.data.model.ecoupon.v2.CouponAvailableLocationResponse
import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.TelroNexSettingResponse
import com.torlanix.data.model.ecoupon.v2.CouponListResponse
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.invitecode.InviteHistoryResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse
import com.torlanix.data.model.login.GetCountryProfileListResponse
import com.torlanix.data.model.brivanor.MemberCollectionIdResponse
import com.torlanix.data.model.brivanor.VipMemberPostData
import com.torlanix.data.model.brivanor.VipShopInfo
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.data.model.newo2o.LocationListByCityRoot
import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.data.model.promotion.PromotionAdditionalInfoResponse
import com.torlanix.data.model.promotion.PromotionTabResponse
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode
import com.torlanix.retrofit.apiservice.CdnServiceKt
import com.torlanix.retrofit.apiservice.WebApiServiceKt

import app.api.init.ResponseUtils.getBodyOrThrow
import app.page.PageType

@StabilityInferred(parameters = 0)
object WebApiClient {

    /** This object, for the callers that read it as `WebApiClient.instance`. */
    val instance: WebApiClient get() = this

    /**
     * Must be assigned before any call that uses it, which covers the member, invite, location,
     * scope-matching, page and cart methods below.
     */
    lateinit var webApiService: WebApiServiceKt

    /**
     * Must be assigned separately from webApiService; only the coupon, promotion, collection-id
     * and shipping-display lookups read it, so those fail independently if it was never set.
     */
    lateinit var webCdnService: CdnServiceKt

    suspend fun insertOrUpdateVipMember(data: VipMemberPostData): ReturnCode {
        return getBodyOrThrow(webApiService.insertOrUpdateVIPMember(data))
    }

    suspend fun isMatchedUserScopes(shopId: Int, scopeId: Int): PromotionEngineIsMatchedUserScopesReturnCode {
        return getBodyOrThrow(webApiService.isMatchedUserScopes(shopId, scopeId))
    }

    suspend fun registerVipMember(regInfo: VipMemberPostData): ReturnCode {
        return getBodyOrThrow(webApiService.registerVIPMember(regInfo))
    }

    /**
     * The three nullable Booleans are forwarded unchanged, so a null here reaches the service as
     * null rather than being defaulted to true or false.
     */
    suspend fun updateVipMemberForRegistrationSetting(regInfo: VipMemberPostData, shopId: Int, token: String, update: Boolean, birthday: Boolean?, name: Boolean?, email: Boolean?): ReturnCode {
        return getBodyOrThrow(webApiService.updateVIPMemberForRegistrationSetting(regInfo, shopId, token, update, birthday, name, email))
    }

    suspend fun getAvailableLocationsByECouponId(shopId: Int, id: Long): CouponAvailableLocationResponse {
        return getBodyOrThrow(webApiService.getAvailableLocationsByECouponId(shopId, id))
    }

    suspend fun getCountryProfileList(shopId: Int): GetCountryProfileListResponse {
        return getBodyOrThrow(webApiService.getCountryProfileList(shopId))
    }

    /**
     * The query type is sent as its value string; orEmpty() turns a null value into an empty
     * string, so the service always receives a non-null String.
     */
    suspend fun getCouponAvailability(shopId: Int, salePageId: Long, queryBy: CouponType): CouponAvailabilityResponse {
        return getBodyOrThrow(webCdnService.getCouponAvailability(shopId, salePageId, queryBy.value.orEmpty()))
    }

    suspend fun getTelroNexSettings(shopId: Int): TelroNexSettingResponse {
        return getBodyOrThrow(webCdnService.getTelroNexSettings(shopId))
    }

    suspend fun getCouponList(
        shopId: Int, startIndex: Int, serviceCount: Int, requestDate: Int, filterMode: CouponType,
        zone: Long, channel: CouponChannel, category: Long, orderType: CouponSort
    ): CouponListResponse {
        // The three enum parameters are sent through their value fields without orEmpty(), unlike
        // getCouponAvailability, so whatever those fields hold is passed on as is.
        return getBodyOrThrow(webCdnService.getCouponList(shopId, startIndex, serviceCount, requestDate, filterMode.value, zone, channel.value, category, orderType.value))
    }

    suspend fun getInviteHistory(token: String, shopId: Int, sort: Int, channel: Long, mode: Long): InviteHistoryResponse {
        return getBodyOrThrow(webApiService.getInviteHistory(token, shopId, sort, channel, mode))
    }

    suspend fun getInvitePromoCode(shopId: Long, posInfo: Long): InvitePromoCodeResponse {
        return getBodyOrThrow(webApiService.getInvitePromoCode(shopId, posInfo))
    }

    suspend fun getInvitePromoCodeDetail(shopId: Long, posInfo: Long): InvitePromoCodeDetailResponse {
        return getBodyOrThrow(webApiService.getInvitePromoCodeDetail(shopId, posInfo))
    }

    suspend fun getLocationListByCity(shopId: Int, categoryId: Int, sort: Int, index: Int): LocationListByCityRoot {
        return getBodyOrThrow(webApiService.getLocationListByCity(shopId, categoryId, sort, index))
    }

    suspend fun getMemberCollectionIds(shopId: Int, token: String): MemberCollectionIdResponse {
        return getBodyOrThrow(webCdnService.getMemberCollectionIds(shopId, token))
    }

    suspend fun getMemberPresentValidation(shopId: Int, token: String): MemberPresentValidation {
        return getBodyOrThrow(webApiService.getMemberPresentValidation(shopId, token))
    }

    /**
     * Takes the same arguments and returns the same model as getMemberPresentValidation, but calls
     * the service's getMemberPresentValidation2 endpoint instead.
     */
    suspend fun getMemberPresentValidation2(shopId: Int, token: String): MemberPresentValidation {
        return getBodyOrThrow(webApiService.getMemberPresentValidation2(shopId, token))
    }

    suspend fun getOverseaLocationList(shopId: Int, page: Int, size: Int): LocationListByCityRoot {
        return getBodyOrThrow(webApiService.getOverseaLocationList(shopId, page, size))
    }

    /**
     * The public name differs from the service method it calls, getRecommendationConfig; size is
     * passed straight through.
     */
    suspend fun getProductRecommendationConfig(shopId: Int, size: Int): ProductRecommendationConfig {
        return getBodyOrThrow(webApiService.getRecommendationConfig(shopId, size))
    }

    suspend fun getPromotionAdditionalInfo(shopId: Int, promotionId: Int): PromotionAdditionalInfoResponse {
        // The third service argument is always the literal "list", so callers cannot choose a
        // different value through this method.
        return getBodyOrThrow(webCdnService.getPromotionAdditionalInfo(shopId, promotionId, "list"))
    }

    suspend fun getPromotionEngineDetail(
        shopId: Int, promotionId: Int, promotionType: Int, sourceRoute: String, pageId: Long
    ): PromotionEngineDetail {
        return getBodyOrThrow(webCdnService.getPromotionEngineDetail(shopId, promotionId, promotionType, sourceRoute, pageId))
    }

    suspend fun getPromotionTabList(shopId: Int): PromotionTabResponse {
        return getBodyOrThrow(webCdnService.getPromotionTabList(shopId))
    }

    suspend fun getTelreMexById(shopId: Int, telreMex: String): CmsSalePage {
        // Both trailing flags are fixed to false, so only shopId and the lookup string vary
        // between calls.
        return getBodyOrThrow(webApiService.getTelreMexById(shopId, telreMex, false, false))
    }

    suspend fun getShopCityAreaList(accountId: Int): CityAreaListRoot {
        return getBodyOrThrow(webApiService.getCityAreaList(accountId))
    }

    suspend fun getShopLocationList(accountId: Int, currentLocationLat: Double?, currentLocationLong: Double?): LocationListRoot {
        // The coordinates are optional; a null latitude or longitude is forwarded as null, so the
        // service is called whether or not a current position is known.
        return getBodyOrThrow(webApiService.getLocationList(accountId, currentLocationLat, currentLocationLong))
    }

    suspend fun getShopLocationListByArea(accountId: Int, cityId: Int, zoneId: Int, page: Int): LocationListByCityRoot {
        return getBodyOrThrow(webApiService.getLocationListByArea(accountId, cityId, zoneId, page))
    }

    suspend fun getShopPayShippingTypeDisplaySettingList(shopId: Int, salePageId: String): ShopPayShippingReturnCode {
        return getBodyOrThrow(webCdnService.getShopPayShippingTypeDisplaySettingList(shopId, salePageId))
    }

    suspend fun getShopPromotionDiscountList(
        shopId: Int, promotionId: Int, displayModeType: String, displayMode: Int, salepageIdList: Int,
        brandId: String, categoryId: String, banner: Int?, sourceRoute: PageType?
    ): PromotionDiscount {
        // Here the body type is named explicitly as the type argument of getBodyOrThrow rather
        // than inferred from the return type.
        return getBodyOrThrow<PromotionDiscount>(webCdnService.getShopPromotionDiscountList(
            shopId, promotionId, displayModeType, displayMode, salepageIdList, brandId,
            categoryId, banner, "list", sourceRoute?.sourceCode,
        ))
    }

    /**
     * Unlike every other method, this skips getBodyOrThrow and returns the service result untyped
     * as Any?, so callers must cast or inspect it themselves.
     */
    suspend fun getShoppingCartPreview2(shopId: Int): Any? {
        return webApiService.getShoppingCartPreview(shopId)
    }

    suspend fun getVipShopInfo(shopId: Int): VipShopInfo {
        return getBodyOrThrow(webApiService.getVipShopInfo(shopId))
    }
}
