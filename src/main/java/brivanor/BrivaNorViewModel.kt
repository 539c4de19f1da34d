/*
 * Keeps the member zone's observable state and runs the loads that fill it. refresh() bumps
 * brivaNorDataKey, loads the zone's data, and then, if VIP member data is present in
 * repo.statusHolder, fetches the member's card items. Those items later start the second step,
 * callBrivaNorDataAPIStep2(Boolean, Int). The second step combines five flows into one
 * BrivaNorStep2Collector call and updates memberPointInfo only if no newer load has begun.
 * buildBrivaNorFlow gives the first-step flows, each with its own catch, to BrivaNorCombineFlow in
 * a fixed order. LINE binding has its own two entry points, bindLineMember and
 * triggerLineBindingFlow, which report through isLoadingLineBinding and lineBindingResult.
 */
package brivanor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiReturnCode
import app.config2.FeatureType
import app.errorcode.ErrorSerialFormat
import app.errorhandling.ErrorHandler
import app.level.LevelInfoState
import app.lifecycle.gate.MutableLiveData2
import app.member.MemberStore
import app.member2.MemberEmptyHolderB
import app.member2.MemberEmptyHolderC
import app.member2.MemberEmptyHolderD
import app.member2.MemberEmptyHolderE
import app.member2.MemberEmptyHolderH
import app.member2.MemberEmptyHolderL
import app.member2.MemberEvent
import app.member2.ShowApiError
import app.member2.ShowPresentDialog
import app.member2.ShowPresentErrorDialog
import app.member2.ShowProgressBar
import app.zenmetix.BrivanorState
import app.navigation.ToastUtils
import app.resource.AppContextHolder
import app.settings.AppConfig
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import com.torlanix.data.model.brivanor.LineRegisterBindingEnable
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.StampPointInfo
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The coroutines and flow helpers below are handed this view model, and the LiveData fields are
 * this class's outward face to the member zone; memberHelper is kept as a public property at
 * construction.
 */
class BrivaNorViewModel(memberHelper: MemberStore) : ViewModel() {
    /**
     * Its statusHolder is the store that refresh and the second step read between calls, such as
     * vipMemberDataRoot, memberPersonalInfoWrapper, crmMemberTierData and the display settings.
     */
    val repo = BrivaNorPhotoUploader()
    /**
     * Unlike the two fields below, this is the Lazy object itself rather than a delegate, so
     * callers reach the subject through .value.
     */
    val lazyLineBindingSubject = lazy { MutableLiveData2<Any>() }
    private val lazyMemberTierSubject by lazy { MutableLiveData2<Any>() }
    /**
     * Created on the first getBrivaNorSubject() call.
     */
    private val lazyBrivaNorSubject by lazy { MutableLiveData2<ShowProgressBar>() }

    val crmMemberTier = MutableLiveData<BrivanorState>()
    val memberPersonalInfo = MutableLiveData2(MemberEmptyHolderD)
    val memberCardInfo = MutableLiveData<MemberEmptyHolderC>()
    val loyaltyPointInfo = MutableLiveData<ShowApiError>()
    val memberLevelInfo = MutableLiveData<LevelInfoState>()
    val memberBenefitInfo = MutableLiveData<MemberEmptyHolderB>()
    val memberPointInfo = MutableLiveData<MemberEmptyHolderE>()
    val memberCouponInfo = MutableLiveData<MemberEmptyHolderH>()
    val memberOrderInfo = MutableLiveData<MemberEmptyHolderL>()
    val brivaNorFlowResult = MutableLiveData2<ShowPresentDialog>()
    val brivaNorFlowSteps = MutableLiveData2<ShowPresentErrorDialog>()
    val memberPersonalInfoWrapper = MutableLiveData<MemberEvent>()
    val isLoadingLineBinding = MutableLiveData<Boolean>()
    val isLoadingBrivaNor = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val lineBindingResult = MutableLiveData<BindingLineMemberResult>()
    /** The photo delete's outcome (DeleteMemberPhotoCoroutine), for PhotoDeleteResultHandler. */
    internal val deletePhotoResult by lazy { MutableLiveData2<app.member2.ShowDeletePhotoResult>() }
    /** The member's new photo taken in (CheckPhotoUploadResultCoroutine), for the member zone to show it. */
    val photoUploaded by lazy { MutableLiveData2<Unit>() }
    var appVersionName: String = ""
    val memberHelper = memberHelper

    /** Which of the zone's loads is the latest ([refresh] counts them): a load's second step shows its results only then. */
    var brivaNorDataKey = 0
        private set

    /**
     * Loads the member zone (ViewModelRefreshAction): the zone's data (FetchBrivaNorDataCoroutine); once the member's data
     * is in, the member's data items on the member's card (FetchMemberItemJob), whose collector starts the second step.
     */
    fun refresh() {
        // The key is bumped before launching, so overlapping loads go stale in order: a first
        // refresh gets key 1, a second gets 2, and when the first's second step ends it compares 1
        // with 2 and leaves memberPointInfo alone.
        brivaNorDataKey++
        viewModelScope.launch {
            FetchBrivaNorDataCoroutine(true, this@BrivaNorViewModel).run()
            // Without VIP member data the launch ends here, so neither the item fetch nor the
            // second step runs for this load.
            val member = repo.statusHolder.vipMemberDataRoot ?: return@launch
            // A member with no VIP shop card, or no card id, is fetched with id 0L.
            FetchMemberItemJob(this@BrivaNorViewModel, member.datum?.vipShopMemberCard?.id ?: 0L, ToastUtils.getAppVersionName(), true).doFetch()
        }
    }

    /**
     * The load's second step (VipMemberDataCollector, the member's data items kept): [callBrivaNorDataAPIStep2]'s flow keeps
     * the stamps, card, promotions and points in the zone's state; memberPointInfo then has the zone show them, unless a
     * newer load began meanwhile ([key] no longer [brivaNorDataKey]). A failure is shown when [showErrorToast].
     */
    suspend fun callBrivaNorDataAPIStep2(showErrorToast: Boolean, key: Int) {
        try {
            // collect() with no collector runs the combined flow only for what
            // BrivaNorStep2Collector does in the combine lambda, and it returns once all five
            // sources have completed.
            callBrivaNorDataAPIStep2().collect()
            if (key == brivaNorDataKey) memberPointInfo.value = MemberEmptyHolderE
        } catch (e: Throwable) {
            // With showErrorToast false the failure is dropped silently and memberPointInfo is
            // left unchanged.
            if (showErrorToast) ErrorHandler.handleError(e)
        }
    }

    /**
     * Builds sixteen first-step sources, and each non-CRM slot has its own catch handler, so one
     * failing source falls back alone instead of ending the combined flow. The flow bodies run
     * only when BrivaNorCombineFlow collects them, but the CRM flag is read while the array is
     * built. With the flag off, the two CRM slots get CrmMemberTierFlow2 and
     * CrmShopMemberCardFlow, which have no catch.
     */
    suspend fun buildBrivaNorFlow(): BrivaNorCombineFlow {
        val flows = arrayOf<kotlinx.coroutines.flow.Flow<Any?>>(
            flow<Any?> { LocationTradesSummaryFlow(AppConfig.getMinAppVersion()).collectTo(this) }.catch { MemberLocationTradesSummaryFlow()(this, it) },
            flow<Any?> { MemberTierDescriptionFlow2(AppConfig.getMinAppVersion()).collectTo(this) }.catch { MemberTierDescriptionFlow()(this, it) },
            flow<Any?> { VipInfoFlowCollector(AppConfig.getMinAppVersion(), AppConfig.isFeatureEnabled(FeatureType.LocationMember)).collect(this) }.catch { VipMemberFlowErrorHandler(this@BrivaNorViewModel)() },
            VipMemberDisplaySettingsFlow2(AppConfig.getMinAppVersion())().catch { VipMemberDisplaySettingsFlow(this@BrivaNorViewModel)(this, it) },
            flow<Any?> { BrivaNorSettingListFlow(AppConfig.getMinAppVersion()).collect(this) }.catch { MemberSettingListFlowFunction(this@BrivaNorViewModel).invokeSuspend() },
            if (run {
                // CRM flag stored in the shop contract settings
                AppContextHolder.context.getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", 0)
                    .getBoolean("com.torlanix.shopapp.iscrmenabled", false)
            }) flow<Any?> { emitCrmMemberTier(AppConfig.getMinAppVersion()) }.catch { CrmMemberTierErrorHandler(this@BrivaNorViewModel).handle() }
            else flow<Any?> { CrmMemberTierFlow2()(this) },
            flow<Any?> { MemberInfoFlow(AppConfig.getMinAppVersion()).collect { emit(it) } }.catch { MemberPersonalInfoFlow()(this, it) },
            flow<Any?> { RefereeProfileFlow(AppConfig.getMinAppVersion())(this) }.catch { EmployeeReferralInfoFlow()(this, it) },
            flow<Any?> { VipMemberCustomLinkSettingsFlow(AppConfig.getMinAppVersion()).build().collect { emit(it) } }.catch { CustomLinkSettingsErrorFlow(this@BrivaNorViewModel)(this, it) },
            flow<Any?> { NonVipOpenCardPresentStatusFlow(AppConfig.getMinAppVersion(), ToastUtils.getAppVersionName()).collect(this) }.catch { nonVipPresentFlowError(this@BrivaNorViewModel) },
            getOpenCardPresentStatus(AppConfig.getMinAppVersion(), ToastUtils.getAppVersionName()).catch { openCardPresentFlowError(this@BrivaNorViewModel) },
            flow<Any?> { emitBirthdayPresentStatus(AppConfig.getMinAppVersion(), ToastUtils.getAppVersionName()) }.catch { BirthdayPresentFlow(this@BrivaNorViewModel)() },
            flow<Any?> { OpenCardValidationFlow(AppConfig.getMinAppVersion())(this) }.catch { OpenCardV2ValidationFlow(this@BrivaNorViewModel)(this, it) },
            if (run {
                // The flag is read from preferences again here for the card-info slot instead of
                // reusing the earlier read.
                AppContextHolder.context.getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", 0)
                    .getBoolean("com.torlanix.shopapp.iscrmenabled", false)
            }) flow<Any?> { CrmShopMemberCardInfoFlow(AppConfig.getMinAppVersion())(this) }.catch { MemberCardInfoErrorHandler(this@BrivaNorViewModel)(this, it) }
            else flow<Any?> { CrmShopMemberCardFlow()(this) },
            flow<Any?> { ShippingStatusForUserFlow(AppConfig.getMinAppVersion())(this) }.catch { ShippingStatusFlow(this@BrivaNorViewModel)(this, it) },
            flow<Any?> { MemberPresentWithPurchaseFlow(AppConfig.getMinAppVersion()).collectTo(this) }.catch { MemberPresentWithPurchaseFlowLambda(this@BrivaNorViewModel)(this, it) }
        )
        // The position of each flow in this array matters, since BrivaNorCombineFlow gets the
        // array as it is.
        return BrivaNorCombineFlow(flows, this)
    }

    /**
     * The values from repo.statusHolder (member data, CRM tier, display settings) are read when
     * this method is called, not when the returned flow is collected. A change after that point
     * does not alter which sources are chosen.
     */
    suspend fun callBrivaNorDataAPIStep2(): kotlinx.coroutines.flow.Flow<*> {
        val basicInfoFlow: kotlinx.coroutines.flow.Flow<Any?> = 
            flow<Any?> { StampPointDataFlow(AppConfig.getMinAppVersion())(this) }
                .catch { StampPointInfoFlow()(this, it) }
        
        val cardInfoFlow: kotlinx.coroutines.flow.Flow<Any?> = 
            if (!AppConfig.isMemberPrivacyFlag()) {
                flow<Any?> { MembershipCardMetaFlow().collect(this) }
            } else {
                flow<Any?> { MemberCardMetaFlow().build().collect { emit(it) } }.catch { MembershipCardMetaErrorHandler().handle(this, it) }
            }
        
        // Step 2 reads results that step 1 left in repo.state, so it has to run after
        // buildBrivaNorFlow's flows have produced data.
        val memberData = repo.statusHolder.memberPersonalInfoWrapper
        // Null when the member has no default card, which sends the detail slot to
        // MemberCardsDetailFlow even with the privacy flag on.
        val memberCode: String? = memberData.memberDefaultCard?.code
        
        val crmFlow: kotlinx.coroutines.flow.Flow<Any?> = 
            if (AppConfig.isMemberPrivacyFlag() && memberCode != null) {
                // Only the default card's code is requested, as a one-element list.
                flow<Any?> { fetchMemberCardsDetailCoroutine(listOf(memberCode)) }
                    .catch { MemberCardsDetailErrorFlow().collectTo(this, it) }
            } else {
                flow<Any?> { MemberCardsDetailFlow().collectTo(this) }
            }
        
        val crmEnabled = AppContextHolder.context.getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", 0)
            .getBoolean("com.torlanix.shopapp.iscrmenabled", false)
        val crmState = repo.statusHolder.crmMemberTierData
        // The default promotion source is used in three cases: CRM is off, the stored CRM tier has
        // no Data, or its ReturnCode matches API0003. Only a CRM-enabled member with tier data and
        // another return code gets the card-specific discount query.
        val promotionFlow = if (!crmEnabled || crmState?.Data == null || ApiReturnCode.API0003.toString() == crmState.ReturnCode) {
            promotionListFlow2()
        } else {
            flow(ShopPromotionDiscountFlow(
                AppConfig.getMinAppVersion(),
                AppConfig.MAX_PAGE_SIZE,
                "Newest",
                0,
                30,
                "All",
                "AndroidApp",
                crmState.Data!!.MemberCardId
            )).catch { PromotionListFlow(this@BrivaNorViewModel)() }
        }
        
        val loyaltyFlow: kotlinx.coroutines.flow.Flow<Any?> = 
            if (repo.statusHolder.getVipMemberDisplaySettings()?.data?.IsShowLoyaltyPointInfo == true) {
                flow<Any?> { LoyaltyPointsFlow(AppConfig.getMinAppVersion()).collect { emit(it) } }.catch { LoyaltyPointsFlowCreator().invoke(this, it) }
            } else {
                flow<Any?> { LoyaltyPointsFlow2().collectTo(this) }
            }
        
        
        // combine waits for every one of the five flows to emit at least once before
        // BrivaNorStep2Collector sees any values. A flow that never emits holds back the whole
        // step.
        return combine(
            basicInfoFlow,
            cardInfoFlow,
            crmFlow,
            promotionFlow,
            loyaltyFlow
        ) { stampPoint, cardMeta, cardsDetail, promotion, loyaltyPoints ->
            BrivaNorStep2Collector(memberData, this@BrivaNorViewModel).invoke(
                stampPoint as StampPointInfo,
                cardMeta as MembershipCardMeta,
                cardsDetail as MemberCardsDetailData,
                promotion as PromotionDiscount,
                loyaltyPoints as TotalBalancePointReturnCode
            )
        }
    }

    /**
     * Builds the error serial from the given host and API code for the BrivaNor page type, with
     * the fixed "99" segment in its third position, and wraps that serial in a
     * DisplayCodeException.
     */
    fun createDisplayCodeException(
        host: ErrorSerialFormat.ServiceHost,
        apiCode: String
    ): DisplayCodeException {
        val serial = ErrorSerialFormat.buildSerial(
            host,
            apiCode,
            "99",
            ErrorSerialFormat.PageType.BrivaNor
        )
        return DisplayCodeException(serial)
    }

    /** Binds the member's LINE account by its LINE login access token; the outcome lands in [lineBindingResult]. */
    fun bindLineMember(accessToken: String) {
        // Runs in viewModelScope, so a bind still in progress is cancelled when the view model is
        // cleared.
        viewModelScope.launch { BindLineMemberLauncher(true, this@BrivaNorViewModel, accessToken)() }
    }

    /**
     * The first call creates the subject, and later calls return the same instance.
     */
    fun getBrivaNorSubject(): MutableLiveData2<ShowProgressBar> =
        lazyBrivaNorSubject
    
    /**
     * Sets isLoadingLineBinding from the LINE binding check. Only an API0001 reply passes its data
     * value through; every other return code and any thrown error leave the value false.
     */
    fun triggerLineBindingFlow() {
        viewModelScope.launch {
            try {
                flow(LineBindingEnableFlow(AppConfig.getMinAppVersion()))
                    .collect(object : FlowCollector<LineRegisterBindingEnable> {
                        override suspend fun emit(enable: LineRegisterBindingEnable) {
                            // The API0002 branch and the fallback branch both set false, so
                            // API0002 is not treated apart from any other unknown code.
                            when (enable.returnCode) {
                                ApiReturnCode.API0001.toString() -> {
                                    isLoadingLineBinding.value = enable.data
                                }
                                ApiReturnCode.API0002.toString() -> {
                                    isLoadingLineBinding.value = false
                                }
                                else -> {
                                    isLoadingLineBinding.value = false
                                }
                            }
                        }
                    })
            } catch (e: Throwable) {
                // The error is reported first and then the flag is cleared, so observers see false
                // even after a failure.
                ErrorHandler.handleError(e)
                isLoadingLineBinding.value = false
            }
        }
    }
}
