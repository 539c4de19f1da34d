/*
 * Merges member-zone data streams into one Unit signal: BrivaNorCombineFlow combines the flows
 * array with combineTransform and hands each latest-value array to CallBrivaNorDataStep1Collector.
 * The collector reads sixteen results strictly by index, copies location trade data into the VIP
 * member record, stores the results in viewModel.repo.statusHolder and writes many of them to
 * BrivanorDataStore as Gson JSON. Along the way it updates AppConfig flags, picks the display link
 * from the VIP return code, filters open-card present statuses and saves an open-card status
 * derived from the present validation code. Unit is emitted only after all of these writes.
 */
package brivanor

import app.api.ApiReturnCode
import json.GsonHolder
import app.brivanor.items.MemberPersonalInfoWrapper
import app.zenmetix.BrivanorDataStore
import app.member2.OpenCardV2StatusWrapper
import app.member2.ShowPresentDialog
import app.member2.ShowToast
import present.MemberPresentType
import app.settings.AppConfig
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.FullCostGift
import com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot
import com.torlanix.data.model.brivanor.MemberTierCalculateDescription
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.ShippingStatus
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.brivanor.presentvalidation.ReturnCode
import com.torlanix.brivanor.v2.viewholder.PresentStatusWrapper
import referee.EmployeeReferralInfoWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

class BrivaNorCombineFlow(
    private val flows: Array<Flow<Any?>>,
    private val viewModel: BrivaNorViewModel
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // combineTransform waits until every flow has emitted at least once, then reruns this
        // block with the latest value of each flow whenever any one emits; results keeps the order
        // of the flows array.
        combineTransform<Any?, Unit>(*flows) { results ->
            CallBrivaNorDataStep1Collector(viewModel).invoke(this, results)
        }.collect(collector)
    }

    /**
     * A fresh instance is built for every combination, so it keeps no state between runs apart
     * from the shared viewModel.
     */
    class CallBrivaNorDataStep1Collector(private val viewModel: BrivaNorViewModel) {
        suspend operator fun invoke(collector: FlowCollector<Unit>, results: Array<*>) {
            // Positions are fixed: the flows array must supply these types in exactly this order.
            // A cast to a non-null type throws when the value is null or of another type, which
            // fails the whole combined flow.
            val memberLocationTradesSummary = results[0] as MemberLocationTradesSummaryRoot
            val memberTierCalculateDescription = results[1] as MemberTierCalculateDescription
            val vipMemberDataRoot = results[2] as VipMemberDataRoot
            val vipMemberDisplaySettings = results[3] as VIPMemberDisplaySettings
            val brivanorSettingListReturnCode = results[4] as BrivanorSettingListReturnCode

            // Nullable casts here and below accept null, which then flows into statusHolder and is
            // persisted as the JSON text "null".
            val crmMemberTierData = results[5] as CrmMemberTierData?
            val memberPersonalInfo = results[6] as MemberPersonalInfoWrapper
            val referralInfo = results[7] as EmployeeReferralInfoWrapper
            // Declared var because the return-code check below may replace it with an empty link.
            var vipMemberDisplayLink = results[8] as VipMemberDisplayLink?
            val nonVipOpenCardPresentStatus = results[9] as PresentStatus?
            val openCardPresentStatus = results[10] as PresentStatus?
            val birthdayPresentStatus = results[11] as PresentStatus?
            val presentValidation = results[12] as MemberPresentValidation
            val crmShopMemberCard = results[13] as CrmShopMemberCard?
            val shippingStatus = results[14] as ShippingStatus?
            val fullCostGift = results[15] as FullCostGift?

            vipMemberDataRoot.datum?.tradesInfo?.locationTradesSum = memberLocationTradesSummary.datum?.locationTradesSum
            vipMemberDataRoot.datum?.vipMemberChannelList = memberLocationTradesSummary.datum?.vipMemberChannelList
            vipMemberDataRoot.datum?.vipMemberCustomRuleList = memberLocationTradesSummary.datum?.vipMemberCustomRuleList

            // Only the inner description is kept, and only in memory; unlike the neighbouring
            // values it is not written to BrivanorDataStore.
            viewModel.repo.statusHolder.memberTierCalculateDescription = memberTierCalculateDescription.data.memberTierCalculateDescription
            viewModel.repo.statusHolder.vipMemberDataRoot = vipMemberDataRoot
            BrivanorDataStore.putStringValue("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot", GsonHolder.gson.toJson(vipMemberDataRoot))

            viewModel.repo.statusHolder.crmMemberTierData = crmMemberTierData
            BrivanorDataStore.putStringValue("com.torlanix.brivanor.v2.memberzonedatasaver.crmmembertierdata", GsonHolder.gson.toJson(crmMemberTierData))

            viewModel.repo.statusHolder.vipMemberDisplaySettings = vipMemberDisplaySettings
            // AppConfig flags change only when settings data is present; with null data the
            // earlier flag values stay in place.
            vipMemberDisplaySettings.data?.let {
                AppConfig.setMemberFlagB(it.isEnableMembershipCard)
                AppConfig.applyWalletSetting(it.walletSettingData)
                AppConfig.setSettingFlag(it.isEnableStampPoint)
                AppConfig.setMemberPrivacyFlag(it.isEnableStoredValue)
            }
            BrivanorDataStore.putStringValue("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaysettings", GsonHolder.gson.toJson(vipMemberDisplaySettings))

            viewModel.repo.statusHolder.brivanorSettingListReturnCode = brivanorSettingListReturnCode
            BrivanorDataStore.putStringValue("com.torlanix.brivanor.v2.memberzonedatasaver.memberzonesettings", GsonHolder.gson.toJson(brivanorSettingListReturnCode))

            viewModel.repo.statusHolder.loader = memberPersonalInfo
            viewModel.repo.statusHolder.cache = referralInfo

            viewModel.memberHelper.apply {
                // Member data is read back from statusHolder, while the barcode, barcode type and
                // carrier code come from the local vipMemberDataRoot.
                saveMemberData(viewModel.repo.statusHolder.vipMemberDataRoot)
                saveBarcode(vipMemberDataRoot.datum?.vipShopMemberCard)
                saveBarcodeType(vipMemberDataRoot.datum?.vipShopMemberCard)
                saveEInvoiceCarrier(vipMemberDataRoot.datum?.vipMemberInfo?.carrierCode)
            }

            // 依回傳碼決定 vipMemberDisplayLink
            val cachedVipMemberDataRoot = viewModel.repo.statusHolder.vipMemberDataRoot
            // API0001 keeps the link from its stream, API0003 keeps it and also shows the server
            // message if there is one, and any other code, for example API0009, replaces it with
            // an empty VipMemberDisplayLink before it is stored.
            when (cachedVipMemberDataRoot.returnCode) {
                ApiReturnCode.API0001.toString() -> {
                    // 成功，使用 API 回傳的 vipMemberDisplayLink
                }
                ApiReturnCode.API0003.toString() -> {
                    cachedVipMemberDataRoot.message?.let {
                        // postValue hands the toast to the observer asynchronously instead of
                        // setting the value on the current thread.
                        viewModel.lazyLineBindingSubject.value.postValue(ShowToast(it))
                    }
                }
                else -> {
                    // 其他情況，使用空的 vipMemberDisplayLink
                    vipMemberDisplayLink = VipMemberDisplayLink()
                }
            }

            viewModel.repo.statusHolder.vipMemberDisplayLink = vipMemberDisplayLink
            BrivanorDataStore.putStringValue("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaylink", GsonHolder.gson.toJson(vipMemberDisplayLink))

            // Both open-card statuses survive only when validation returns API0006; any other code
            // clears them. The birthday status always goes into the referral slot regardless of
            // the code.
            val presentStatusWrapper = PresentStatusWrapper()
            if (presentValidation.returnCode == ReturnCode.API0006) {
                presentStatusWrapper.openCardBeforePresentStatus = nonVipOpenCardPresentStatus
                presentStatusWrapper.openCardAfterPresentStatus = openCardPresentStatus
            } else {
                presentStatusWrapper.openCardBeforePresentStatus = null
                presentStatusWrapper.openCardAfterPresentStatus = null
            }
            presentStatusWrapper.openCardReferralPresentStatus = birthdayPresentStatus

            // statusHolder and the store receive the filtered wrapper values, not the raw results,
            // so a non-API0006 code persists null for both open-card statuses.
            viewModel.repo.statusHolder.presentStatus = presentStatusWrapper.openCardBeforePresentStatus
            viewModel.repo.statusHolder.presentStatusSecond = presentStatusWrapper.openCardAfterPresentStatus
            viewModel.repo.statusHolder.presentStatusThird = presentStatusWrapper.openCardReferralPresentStatus
            BrivanorDataStore.putStringValue("com.torlanix.brivanor.v2.memberzonedatasaver.nonvipopencardpresentstatus", GsonHolder.gson.toJson(presentStatusWrapper.openCardBeforePresentStatus))
            BrivanorDataStore.putStringValue("com.torlanix.brivanor.v2.memberzonedatasaver.opencardpresentstatus", GsonHolder.gson.toJson(presentStatusWrapper.openCardAfterPresentStatus))
            BrivanorDataStore.putStringValue("com.torlanix.brivanor.v2.memberzonedatasaver.birthdaypresentstatus", GsonHolder.gson.toJson(presentStatusWrapper.openCardReferralPresentStatus))

            // Open card status
            when (presentValidation.returnCode) {
                ReturnCode.API0001 -> {
                    viewModel.repo.saveOpenCardStatus(OpenCardV2StatusWrapper.EMPTY)
                    // Missing flags count as false, and missing data yields
                    // MemberPresentType.Nothing; the dialog then has an empty display name.
                    val present = presentValidation.data?.let {
                        MemberPresentType.fromFlags(
                            it.hasECoupon ?: false,
                            it.hasPoint ?: false,
                            it.hasOuterPresent ?: false
                        )
                    } ?: MemberPresentType.Nothing
                    viewModel.brivaNorFlowResult.value = ShowPresentDialog(presentValidation.data?.displayName.orEmpty(), present)
                }
                ReturnCode.API0002, ReturnCode.API0003, ReturnCode.API0004, ReturnCode.API0005 -> viewModel.repo.saveOpenCardStatus(OpenCardV2StatusWrapper.EMPTY)
                ReturnCode.API0006 -> viewModel.repo.saveOpenCardStatus(null)
                ReturnCode.API0007 -> viewModel.repo.saveOpenCardStatus(OpenCardV2StatusWrapper(true, presentValidation.data?.displayName.orEmpty()))
                else -> viewModel.repo.saveOpenCardStatus(OpenCardV2StatusWrapper.EMPTY)
            }

            // The last three values are stored and persisted without change, including null.
            viewModel.repo.statusHolder.crmShopMemberCard = crmShopMemberCard
            BrivanorDataStore.putStringValue("com.torlanix.brivanor.v2.memberzonedatasaver.crmshopmembercard", GsonHolder.gson.toJson(crmShopMemberCard))
            viewModel.repo.statusHolder.shippingStatus = shippingStatus
            BrivanorDataStore.putStringValue("com.torlanix.brivanor.v2.memberzonedatasaver.shippingstatus", GsonHolder.gson.toJson(shippingStatus))
            viewModel.repo.statusHolder.fullCostGift = fullCostGift
            BrivanorDataStore.putStringValue("com.torlanix.brivanor.v2.memberzonedatasaver.fullcostgift", GsonHolder.gson.toJson(fullCostGift))

            // Unit carries no data; it only signals that statusHolder and the store have been
            // updated for this combination.
            collector.emit(Unit)
        }
    }
}
