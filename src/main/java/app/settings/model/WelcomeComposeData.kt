/*
 * Bundles shop contract and settings, CMS state, promote code, referrer, store list, member card
 * levels and a module config map. Every field may be null.
 */
package app.settings.model

data class WelcomeComposeData(
    val shopContract: ShopContract?,
    val shopContractSetting: ShopContractSetting?,
    val shopStaticSetting: ShopStaticSetting?,
    val cmsState: CmsState?,
    val promoteCodeSetting: PromoteCodeSetting?,
    val referrerInfo: ReferrerInfo?,
    val displayStoreListSetting: DisplayStoreListSetting?,
    val memberCardLevelDataList: List<MemberCardLevelData>?,
    val homePageMemberCardModuleConfig: Map<String, Any?>?,
)
