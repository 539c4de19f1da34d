/*
 * Fetches VIP info using the minimum app version and the location-member feature flag, then stores
 * the shop member card's barcode and barcode type through MemberStore.
 */
package brivanor.barcode

import app.api.continuation.WebApiClient
import app.config2.FeatureType
import app.member.MemberStore
import app.settings.AppConfig

class MemberBarCodeRepo(val memberHelper: MemberStore) {

    suspend fun getMemberBarCodeValue() {
        val minAppVersion = AppConfig.minAppVersion
        val isFeatureLocationMember = AppConfig.isFeatureEnabled(FeatureType.LocationMember)
        val apiGETVipInfo = WebApiClient.webApiService.getVipInfo(minAppVersion, isFeatureLocationMember)

        // A missing body or datum yields null, which is still passed to both save calls; request
        // errors propagate to the caller.
        val vipShopCard = apiGETVipInfo.body()?.datum?.getVipShopMemberCard()

        memberHelper.saveBarcode(vipShopCard)
        memberHelper.saveBarcodeType(vipShopCard)
    }
}
