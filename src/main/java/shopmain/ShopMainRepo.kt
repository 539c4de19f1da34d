/*
 * Wraps three network calls as suspend functions: a GraphQL brand-identity query, an outer-point
 * request to a URL the caller gives, and a shop introduction request. The GraphQL and introduction
 * calls run on Dispatchers.IO; fetchOuterPoint does not switch context itself. Responses are
 * mapped to app models, or bad results are raised as ApiErrorException.
 */
package shopmain

import app.api.ApiReturnCode
import app.api.continuation.DynamicDomainApiClient
import app.api.continuation.RxTorlaNixApiNetworkService
import app.settings.AppConfig

import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.data.model.brand.CustomizeBrandSetting
import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.data.model.shopinfo.ShopIntroduction
import com.torlanix.graphql.api.BrandIdentityQuery
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShopMainRepo {

    /**
     * Call customized brand identity api
     */
    suspend fun fetchBrandIdentity(shopId: Int): CustomizeBrandData {
        val query = BrandIdentityQuery(shopId)
        val response = withContext(Dispatchers.IO) {
            RxTorlaNixApiNetworkService.getInstance().apiService.queryGraphQl(query)
        }

        // A missing response or data gives an empty CustomizeBrandData rather than an exception,
        // and the three settings below are not created on that path.
        val welcomePageIdentity = response?.data ?: return CustomizeBrandData()

        val vipCustomLinkGroup01 = welcomePageIdentity.welcomePage?.customizedBrandIdentityDisplaySettings?.vipMemberCustomLinkGroup01
        val vipCustomLinkGroup02 = welcomePageIdentity.welcomePage?.customizedBrandIdentityDisplaySettings?.vipMemberCustomLinkGroup02
        val outerUserPoint = welcomePageIdentity.welcomePage?.customizedBrandIdentityDisplaySettings?.outerUserPoint

        // On this path all three settings are always created, so a group missing from the response
        // becomes a setting with null DisplayText and Url, not a null setting.
        return CustomizeBrandData().apply {
            OuterUserPoint = CustomizeBrandSetting()
            VipMemberCustomLinkGroup01 = CustomizeBrandSetting()
            VipMemberCustomLinkGroup02 = CustomizeBrandSetting()
            VipMemberCustomLinkGroup01.DisplayText = vipCustomLinkGroup01?.displayText
            VipMemberCustomLinkGroup01.Url = vipCustomLinkGroup01?.url
            VipMemberCustomLinkGroup02.DisplayText = vipCustomLinkGroup02?.displayText
            VipMemberCustomLinkGroup02.Url = vipCustomLinkGroup02?.url
            OuterUserPoint.DisplayText = outerUserPoint?.displayText
            OuterUserPoint.Url = outerUserPoint?.url
        }
    }

    /**
     * Call outer point api
     */
    @Throws(ApiErrorException::class)
    suspend fun fetchOuterPoint(apiUrl: String): OuterPoint? {
        val response = DynamicDomainApiClient.getOuterPoint(apiUrl)

        // API0001 returns the response itself as the point data. API0002 returns null, meaning
        // there is no point data. Any other code throws with the server's message.
        return when (ApiReturnCode.from(response.ReturnCode)) {
            ApiReturnCode.API0002 -> {
                null
            }
            ApiReturnCode.API0001 -> {
                response
            }
            else -> {
                throw ApiErrorException(response.Message)
            }
        }
    }

    @Throws(ApiErrorException::class)
    suspend fun fetchShopIntroduction(): ShopIntroduction? {
        val shopId = AppConfig.minAppVersion
        val response = withContext(Dispatchers.IO) {
            RxTorlaNixApiNetworkService.getInstance().api.fetchShopIntroduction(shopId)
        }

        // A non-successful status or an error body both throw. A successful response can still
        // have a null body, which is returned as is.
        if (!response.isSuccessful || response.errorBody() != null) {
            throw ApiErrorException(response.message())
        }

        return response.body()
    }
}
