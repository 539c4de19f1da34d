/*
 * Registers two jobs on the collector. The first fetches welcome-page data, optionally merges the
 * signed-in member tier's CMS styles and member-card module into it, then writes each present
 * section to its preferences store or the CMS context, skipping sections that are null. The second
 * fetches retail store settings and, when preorder is enabled, replaces the stored channel list,
 * or fails if no channels exist on either side.
 */
package welcomepage2

import android.content.Context
import app.helper.FeatureFlags
import app.telmetix.TelmeTixStoreHelper
import app.repo.ThirdPartyAuthPrefs
import app.resource.AppContextHolder
import app.settings.AppConfig
import app.settings.CmsConfig
import app.settings.ReferrerPrefs
import app.settings.ShopContractPrefs
import app.settings.StoreSettingPrefs
import app.util.AsyncCollector
import com.torlanix.cms.CmsContext
import invitecode.InviteCodeSharedPrefs

internal class WelcomeDataTasksLambda(private val viewModel: WelcomePageViewModel) : (AsyncCollector<Any?>) -> Unit {
    override fun invoke(collector: AsyncCollector<Any?>) {
        collector.addAsync {
            // This is a var because it is replaced below with the tier-merged copy, which every
            // later step reads.
            var welcomePageData = viewModel.repo.fetchWelcomePageData()

            val memberCardLevelDataList = welcomePageData.memberCardLevelDataList
            // Tier merging needs both a non-empty level list and the feature flag; otherwise the
            // data is used as fetched.
            if (!memberCardLevelDataList.isNullOrEmpty() && FeatureFlags.isMemberCardLevelEnabled()) {
                val crmMemberTier = viewModel.repo.fetchCrmMemberTier()
                val memberCardLevel = crmMemberTier.Data.MemberCardLevel

                // With duplicate levels the first matching entry wins; with no match the result is
                // null.
                val matchedMemberCardLevelData = memberCardLevelDataList.firstOrNull { it.level == memberCardLevel }

                val cmsState = welcomePageData.cmsState
                // The matched member tier's styles are laid over the shop's own CMS styles
                val mergedCmsState = if (cmsState != null) {
                    // If no level matched or the matched level has no CMS state, the shop's CMS
                    // state is kept unchanged.
                    matchedMemberCardLevelData?.cmsState?.let { memberCardLevelData ->
                        val themeColorInfo = cmsState.themeColorInfo + memberCardLevelData.themeColorInfo
                        val globalStyleData = cmsState.globalStyleData + memberCardLevelData.globalStyleData

                        cmsState.copy(
                            themeColorInfo = themeColorInfo,
                            globalStyleData = globalStyleData
                        )
                    } ?: cmsState
                } else {
                    null
                }

                // This is null when no level matched, which clears any module config from the
                // fetched data and makes the member-card cache step below skip.
                val homePageMemberCardModuleConfig = matchedMemberCardLevelData?.homePageMemberCardModule

                welcomePageData = welcomePageData.copy(
                    cmsState = mergedCmsState,
                    homePageMemberCardModuleConfig = homePageMemberCardModuleConfig
                )
            }

            welcomePageData.shopContract?.let { shopContract ->
                val shopContractPrefs = ShopContractPrefs.getInstance(viewModel.repo.context)
                shopContractPrefs.locationMember = shopContract.locationMember
                shopContractPrefs.memberModule = shopContract.memberModule
            }

            welcomePageData.shopContractSetting?.let { shopContractSetting ->
                val shopContractSettingSharedPreferences = AppContextHolder.context.getSharedPreferences(
                    "com.torlanix.shopapp.ShopContractSettingUtils",
                    Context.MODE_PRIVATE
                )
                // apply() writes asynchronously, without blocking this job.
                shopContractSettingSharedPreferences.edit().putBoolean(
                    "com.torlanix.shopapp.iscrmenabled",
                    shopContractSetting.isCrmEnable
                ).apply()
            }

            welcomePageData.shopStaticSetting?.let { shopStaticSetting ->
                val thirdPartyAuthPrefs = ThirdPartyAuthPrefs.getInstance(viewModel.repo.context)
                thirdPartyAuthPrefs.thirdPartyAuthEnable = shopStaticSetting.isThirdPartyAppSSOEnabled
                // When the flag is null the pref is forced to false and the throw aborts this job,
                // so the sections after this one are not written.
                thirdPartyAuthPrefs.thirdPartyAuthBased = shopStaticSetting.isThirdPartyBasedAuthEnabled ?: run {
                    thirdPartyAuthPrefs.thirdPartyAuthBased = false
                    throw Exception("WelcomePage: set isThirdPartyBasedAuthEnabled failed!")
                }
            }

            // Reads the merged CMS state, so tier styles reach the CMS context.
            welcomePageData.cmsState?.let { cmsState ->
                val cmsContext = CmsContext.getInstance()
                cmsContext.updateData(cmsState.themeColorInfo)
                cmsContext.updateData(cmsState.globalStyleData)

                CmsConfig.getInstance().editHasCmsCache(cmsState.state)
            }

            welcomePageData.promoteCodeSetting?.let { promoteCodeSetting ->
                val inviteCodeSharedPrefs = InviteCodeSharedPrefs(viewModel.repo.context)
                inviteCodeSharedPrefs.isMGOEnabled = promoteCodeSetting.isMGOEnabled
            }

            welcomePageData.referrerInfo?.let { referrerInfo ->
                val referrerPrefs = ReferrerPrefs.getInstance(viewModel.repo.context)
                referrerPrefs.referrerShopName = referrerInfo.shopName
            }

            welcomePageData.displayStoreListSetting?.let { displayStoreListSetting ->
                val storeSettingSharedPreferences = StoreSettingPrefs.getInstance(viewModel.repo.context)
                storeSettingSharedPreferences.enableShopStoreInfo = displayStoreListSetting.isEnabled
            }

            welcomePageData.homePageMemberCardModuleConfig?.let { homePageMemberCardModuleConfig ->
                val cmsConfig = CmsConfig.getInstance()
                // Only String values are cached; entries of any other type are ignored.
                for ((key, value) in homePageMemberCardModuleConfig) {
                    if (value is String) {
                        cmsConfig.setMemberCardCacheValue(key, value)
                    }
                }
            }
        }

        collector.addAsync {
            val retailStoreSettings = viewModel.repo.fetchRetailStoreSettings()

            // With preorder disabled the fetched settings are discarded.
            if (AppConfig.isPreorderEnabled()) {
                val telmeTixStoreHelper = TelmeTixStoreHelper(viewModel.repo.context)
                // Fails only when the server list is empty and no channels are stored; an empty
                // server list with stored channels keeps the stored ones.
                if (retailStoreSettings.isEmpty() && telmeTixStoreHelper.getStoreManager().getChannelList().isEmpty()) {
                    throw Exception("WelcomePage: updateTelmeTixStoreChannels failed!")
                } else if (retailStoreSettings.isNotEmpty()) {
                    telmeTixStoreHelper.editChannelList(retailStoreSettings)
                }
            }
        }
    }
}
