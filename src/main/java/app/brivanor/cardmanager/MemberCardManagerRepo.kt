/*
 * Wraps the member-card web API for the card manager screens. Each method builds its request from
 * values read from AppConfig at call time. It then calls the shared WebApiClient service or a
 * continuation object, and returns either the response body or just its return code. Most calls
 * switch to Dispatchers.IO for the network round trip. The only field any method writes is
 * companyPhoneName, which getCompanyPhoneNumber fills.
 */
package app.brivanor.cardmanager

import app.api.continuation.UnbindMemberCardContinuation
import app.api.continuation.TransferPointContinuation
import app.api.continuation.SetDefaultMemberCardContinuation
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingData
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingRequestBody
import app.api.continuation.WebApiClient
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.data.model.brivanor.TransferPointRequestBody
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody
import app.api.init.getBodyOrThrow
import app.member.MemberStore
import app.settings.AppConfig
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsData
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsRequestBody
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.shopintroduction.CustomServiceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 封裝對資料源(遠端或本地端)的存取細節
 */
class MemberCardManagerRepo(
    val memberHelper: MemberStore,
) {
    var isCached: Boolean = false
    var cachedKey: String? = null

    var cardMeta: MembershipCardMeta? = null
    var operationSettings: MembershipCardOperationSettings? = null
    var forgottenCardPhone: String? = null
    /**
     * Written only by getCompanyPhoneNumber, so it stays "" until that call finishes or when the
     * shop lists no phone service.
     */
    var companyPhoneName: String = ""

    /** Binds the card of this code to the member (the web API's bind call, as the bind page makes it). */
    suspend fun bindMemberCard(cardCode: String) =
        app.api.continuation.bindMemberCard(com.torlanix.data.model.brivanor.MemberBindCardRequestBody(AppConfig.minAppVersion, cardCode))

    /** Unbinds the member's card of this code (the web API's unbind call). */
    suspend fun unbindMemberCard(cardCode: String): MemberCardUnbindData =
        withContext(Dispatchers.IO) { UnbindMemberCardContinuation(MemberCardUnbindRequestBody(AppConfig.minAppVersion, cardCode))() }

    /** Moves the points of the member's card [fromCode] to their card [toCode] (the web API's transfer call). */
    suspend fun transferPoint(fromCode: String, toCode: String): TransferPointData =
        withContext(Dispatchers.IO) { TransferPointContinuation(TransferPointRequestBody(AppConfig.minAppVersion, fromCode, toCode))() }

    /** Makes the member's card of this code their default card (the web API's set-default call). */
    suspend fun setDefaultMemberCard(cardCode: String): MemberDefaultCardSettingData =
        withContext(Dispatchers.IO) { SetDefaultMemberCardContinuation(MemberDefaultCardSettingRequestBody(AppConfig.minAppVersion, cardCode))() }

    /**
     * Only the returnCode is passed on and the rest of the response is dropped, so the caller
     * branches on that code alone.
     */
    suspend fun checkMemberCardForgottenEnable(): MemberCardForgottenEnableReturnCode {
        // The token is read from AppConfig on every call rather than kept in the repo, so a change
        // in AppConfig applies to the next request.
        val bearerToken = AppConfig.getMinAppVersion()
        return withContext(Dispatchers.IO) {
            WebApiClient.webApiService.getIsMemberCardForgottenEnable(bearerToken)
        }.returnCode
    }

    /**
     * Returns the response's data field, which can be null, so callers need a fallback for a
     * missing policy text.
     */
    suspend fun fetchMemberCardPrivacyPolicy(): String? {
        val bearerToken = AppConfig.getMinAppVersion()
        return withContext(Dispatchers.IO) {
            WebApiClient.webApiService.getMemberCardPrivacyPolicy(bearerToken)
        }.data
    }

    /**
     * The response goes through getBodyOrThrow, so callers get the settings object itself rather
     * than a nullable body.
     */
    suspend fun fetchMemberDisplaySettings(): VIPMemberDisplaySettings {
        val bearerToken = AppConfig.getMinAppVersion()
        return WebApiClient.webApiService.getVIPMemberDisplaySettings(bearerToken).getBodyOrThrow()
    }

    /**
     * Fetches on Dispatchers.IO, then unwraps with getBodyOrThrow as fetchMemberDisplaySettings
     * does.
     */
    suspend fun fetchMemberInfo(): MemberInfoData {
        val bearerToken = AppConfig.getMinAppVersion()
        return withContext(Dispatchers.IO) {
            WebApiClient.webApiService.getMemberInfo(bearerToken)
        }.getBodyOrThrow()
    }

    /**
     * Returns nothing, and its result lands in companyPhoneName. The shop information is requested
     * in AppConfig's default locale, and the name comes from its customer service list.
     */
    suspend fun getCompanyPhoneNumber() {
        val bearerToken = AppConfig.getMinAppVersion()
        val defaultLocale = AppConfig.getDefaultLocale()
        // Falls back to an empty name when no phone service is listed
        companyPhoneName = withContext(Dispatchers.IO) {
            WebApiClient.webApiService.getShopInformation(bearerToken, defaultLocale).body()
        }?.data?.customerServiceList?.firstOrNull {
            it.type == CustomServiceType.PHONE
        }?.name ?: ""
    }

    /**
     * Asks for the forgotten-card verify code to be sent by SMS and passes on only the return
     * code.
     */
    suspend fun sendForgottenMembershipCardSms(): SendForgottenMembershipCardSmsReturnCode {
        val bearerToken = AppConfig.getMinAppVersion()
        return withContext(Dispatchers.IO) {
            WebApiClient.webApiService.sendForgottenMembershipCardSMS(bearerToken)
        }.returnCode
    }

    /**
     * Voice-call counterpart of sendForgottenMembershipCardSms, which likewise returns only the
     * return code.
     */
    suspend fun sendVerifyCodeByVoice(): SendForgottenMembershipCardSmsByVoiceReturnCode {
        val bearerToken = AppConfig.getMinAppVersion()
        return withContext(Dispatchers.IO) {
            WebApiClient.webApiService.sendVerifyCodeByVoice(bearerToken)
        }.returnCode
    }

    /** Checks the forgotten-card verify code; the answer carries the member's cards when it is right. */
    suspend fun getForgottenMembershipCardsFetcher(body: ForgottenMembershipCardsRequestBody): ForgottenMembershipCardsData =
        WebApiClient.webApiService.getForgottenMembershipCards(AppConfig.getMinAppVersion(), body)
}
