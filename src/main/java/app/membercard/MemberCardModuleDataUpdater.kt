/*
 * Keeps the member card modules of a CMS list filled with member data. The host reports list
 * changes through onItemsChanged, which records where member card items sit, and module responses
 * through addModuleResponse, which are kept in requests. On each resume, updateData launches
 * refreshCards on the main thread. refreshCards first pushes a loading state for the recorded
 * positions. It then merges the two member info flows into the shared memberCard and hands each
 * merged result to MemberCardModuleFlowCollector, and it does nothing unless isMemberCardEnabled
 * passes.
 */
package app.membercard

import androidx.lifecycle.Lifecycle
import app.bundle.CmsStabilityMarker
import app.cms.view.CmsAdapter.Companion.TYPE_MEMBER_CARD
import app.cms.view.ViewStateObservable
import app.errorhandling.ErrorHandler
import app.helper.FeatureFlags
import app.member.MemberStore
import app.settings.AppConfig
import app.settings.CmsConfig
import app.timestamp.RawJson
import cms.item.ViewItem
import cms.module.CmsModuleItem
import com.google.gson.JsonSyntaxException
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsMemberCard
import com.torlanix.data.model.cms.model.data.MemberCard
import com.torlanix.data.model.cms.parser.CmsMemberCardParser
import com.torlanix.data.model.brivanor.ComplexMemberInfoRoot
import com.torlanix.data.model.brivanor.MemberInfoDataRoot
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

/**
 * updateModuleData receives the recorded positions and one parsed wrapper per stored response, and
 * either list may be empty.
 */
data class MemberCardModuleDataUpdater(
    private val memberHelper: MemberStore?,
    private val repo: CmsStabilityMarker,
    internal val updateModuleData: (List<Int>, List<CmsModuleWrapper<CmsMemberCard>?>) -> Unit,
) : CmsAdapter, ViewStateObservable.ViewStateObserver {

    override val type: CmsModuleEnum
        get() = CmsModuleEnum.MemberCard
    internal var memberCardIndices = ArrayList<Int>()
    /**
     * A single card object is filled by every parser and by the combine block, so each update
     * refers to the same instance.
     */
    internal val memberCard = CmsMemberCard()
    internal val requests = ArrayList<CmsModuleItem<*, *>>()
    /**
     * SupervisorJob keeps one failed child from cancelling later refreshes launched in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Parsed once at construction, and malformed JSON leaves it null, which later turns off the
     * point and wallet fields.
     */
    private val displaySettings = try {
        RawJson.gson.fromJson(
            AppConfig.getMemberPrefs2().vipMemberDisplaySettings,
            VIPMemberDisplaySettingsData::class.java,
        )
    } catch (e: JsonSyntaxException) {
        null
    }

    override fun onItemsChanged(data: ArrayList<*>) {
        // The list is built locally and assigned at the end, so a disabled feature replaces
        // earlier positions with an empty list.
        val memberCardIndices = ArrayList<Int>()
        if (isMemberCardEnabled()) {
            data.forEachIndexed { index, item ->
                if ((item as ViewItem<*>).getType() == TYPE_MEMBER_CARD) {
                    memberCardIndices.add(index)
                }
            }
        }
        this.memberCardIndices = memberCardIndices
    }

    override fun onLifecycleEvent(state: Lifecycle.Event) {
        if (state == Lifecycle.Event.ON_RESUME) {
            updateData()
        }
    }

    override fun onVisibleRange(first: Int, last: Int) {}

    override fun updateData() {
        if (isMemberCardEnabled()) {
            scope.launch {
                // runCatching passes failures to ErrorHandler instead of letting them reach the
                // scope.
                runCatching {
                    refreshCards()
                }.onFailure { ErrorHandler.handleError(it) }
            }
        }
    }

    override fun addModuleResponse(moduleResponse: CmsModuleItem<*, *>) {
        requests.add(moduleResponse)
    }

    private suspend fun refreshCards() {
        memberCard.isLoading = true
        // The loading state goes out before any fetch, and firstOrNull yields null for a response
        // that parses to nothing.
        updateModuleData(
            memberCardIndices,
            requests.map { CmsMemberCardParser(memberCard).parse(it).firstOrNull() },
        )
        // On an upstream failure, catch emits an empty root, so combine can still produce a card.
        val complexMemberInfo = repo.getComplexMemberInfo(
            AppConfig.getMinAppVersion(),
            AppConfig.isDebugForceFeatures(),
            AppConfig.isMemberPrivacyFlag(),
        ).catch { emit(ComplexMemberInfoRoot()) }
        val memberInfo = repo.getMemberInfo(AppConfig.getMinAppVersion())
            .catch { emit(MemberInfoDataRoot()) }
        // combine emits only after both flows have emitted once, and again each time either one
        // emits.
        combine(memberInfo, complexMemberInfo) { memberInfo, complexMemberInfo ->
            with(memberCard) {
                settings = displaySettings
                fullName = memberInfo.data?.fullName.orEmpty()
                crmMemberTier = complexMemberInfo.data?.crmMemberTierData
                avatarUrl = complexMemberInfo.data?.avatarUrl.orEmpty()
                val level = complexMemberInfo.data?.memberTierSettings
                // Missing tier data counts as level 0.
                val curLevel = complexMemberInfo.data?.crmMemberTierData?.crmMemberTierLevel ?: 0
                val nextLevelSettings =
                    level?.find {
                        it.level == curLevel
                    }
                // This is the first non-hidden tier above the current one. For example, with
                // current level 1 and tiers 1, 2 (hidden) and 3, it is tier 3. If only hidden
                // higher tiers exist, the price below becomes null.
                val upgradeConditionLevelSettings =
                    level?.find {
                        it.level > curLevel && it.isHiddenLevel != true
                    }
                // While any higher tier exists the upgrade price is shown, otherwise the renewal price
                renewalOrUpgradePrice = if (upgradeConditionLevelSettings != null ||
                    level?.any { it.level > curLevel } == true
                ) {
                    upgradeConditionLevelSettings?.upgradeConditionList?.find {
                        // Only the first TradesSum condition's Value is used, and having none
                        // gives null.
                        it.Type == "TradesSum"
                    }?.Value
                } else {
                    nextLevelSettings?.renewConditionList?.firstOrNull {
                        it.Type == "TradesSum"
                    }?.Value
                }

                // With the flag off, memberDefaultCard and the point fields keep whatever the
                // shared card held before.
                if (AppConfig.isMemberPrivacyFlag()) {
                    complexMemberInfo.data?.membershipCards?.find { it.isDefault == true }?.let {
                        memberDefaultCard = MemberCard(it.membershipCardCode, it.imageUrl)
                        // Points, their dollar value and the wallet amount are copied when either
                        // loyalty points or stored value is enabled.
                        if (displaySettings?.IsShowLoyaltyPointInfo == true || displaySettings?.isEnableStoredValue == true) {
                            memberHelper?.setDefaultWalletMembershipCode(it.membershipCardCode)
                            point = it.points
                            pointToDollars = it.pointsToDollars
                            walletAmount = it.walletAmount
                        }
                    }
                }
            }
        }.collect(MemberCardModuleFlowCollector(this))
    }

    private fun isMemberCardEnabled(): Boolean {
        // All four switches must be on for any positions to be recorded or any refresh to run.
        return CmsConfig.getInstance().poayPayBuyToggle && FeatureFlags.isEnabled() &&
            AppConfig.isMemberCardFeatureEnabled() && AppConfig.getRemoteConfig().homePageMemberCardModuleEnabled
    }
}
