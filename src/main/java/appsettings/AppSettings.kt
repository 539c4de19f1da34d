package appsettings

import app.salepage.ServiceData
import com.torlanix.data.model.salepagegroup.SalePageGroupSetting

/**
 * The shop's app settings from the BFF (AppSettingsQuery), as WelcomePageRepoV2 builds them. The
 * welcome view model copies them into the preference stores under the names below the constructor.
 */
data class AppSettings(
    val cdnDomain: String,
    val isOfficialShopAvailable: Boolean,
    val isForcedOfficialDomain: Boolean,
    val officialShopDomain: String,
    val mobileDomain: String,
    val isFBFanPageWebView: Boolean,
    val isAntiFraud: Boolean,
    val soldOutType: Int,
    val isEnabledCartPreview: Boolean,
    val serviceTypeList: List<ServiceData>,
    val isEnabledDefaultRetailStorePage: Boolean,
    val isEnableAddMultipleQuantities: Boolean,
    val isPassOuterMemberCode: Boolean,
    val isEnabledBackInStockAlert: Boolean,
    val isEnabledMultiLayerCategory: Boolean,
    val enableCmsModuleTypes: List<String?>,
    val isPriceOnTop: Boolean,
    val isEnableComingSoon: Boolean,
    val isEnableShoppingCartV2: Boolean,
    val salePageGroupSetting: SalePageGroupSetting,
    val alwaysUpdateBarCodeValue: Boolean,
    val suggestPriceShowPrice: Boolean,
    val isEnableSearchRewardPrice: Boolean,
    val skuOuterIdFieldDefinition: String,
    val isEnabledCartP1Guest: Boolean,
) {
    val cdnServer get() = cdnDomain
    val isOfficialUrlAvailable get() = isOfficialShopAvailable
    val officialUrl get() = officialShopDomain
    val fanPageEnabled get() = isFBFanPageWebView
    val debugLogEnabled get() = isAntiFraud
    val soldOutTypeMode get() = soldOutType
    val skuEnabled get() = isEnableAddMultipleQuantities
    val sessionEnabled get() = isPassOuterMemberCode
    val backInStockAlert get() = isEnabledBackInStockAlert
    val multiLayerCategory get() = isEnabledMultiLayerCategory
    val alwaysUpdateBarCode get() = alwaysUpdateBarCodeValue
    val previewPageEnabled get() = isEnabledCartPreview
    val serviceList get() = serviceTypeList
    val suggestPriceFirst get() = isPriceOnTop
    val comingSoon get() = isEnableComingSoon
    val partNumberSearch get() = isEnableSearchRewardPrice
    val partNumberFieldDefinition get() = skuOuterIdFieldDefinition
    val moduleTypes get() = enableCmsModuleTypes
    val webViewCacheEnabled get() = isEnableShoppingCartV2
    val webViewJavascriptEnabled get() = isEnabledCartP1Guest
}
