/*
 * Loads the data for the card manager screen and publishes its card list. Six loaders run as child
 * coroutines of the given scope, and some of them write into local Ref holders that are read back
 * after joinAll. Missing operation settings, or a null or empty card list, post a go-back error
 * event. Otherwise each membership card is merged with its metadata, point detail and VIP settings
 * into a MemberCard2, and a footer item closes the list. A progress bar is shown first and hidden
 * in finally.
 */
package app.brivanor.cardmanager

import app.errorhandling.ErrorHandler
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.brivanor.v3.cardmanager.CardManagerCallbacks
import com.torlanix.brivanor.v3.cardmanager.MemberCard2
import com.torlanix.brivanor.v3.cardmanager.MembershipCardViewModel
import app.settings.AppConfig
import app.settings.AppEnvironment
import java.math.BigDecimal
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class MemberCardDataLoader(private val isLogExceptions: Boolean, private val viewModel: MembershipCardViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {

        // Ref holders carry results out of the launched coroutines, and they are read only after
        // joinAll.
        val memberInfoRef = Ref.ObjectRef<MemberInfoData?>()
        val cardDetailsRef = Ref.ObjectRef<MemberCardsDetailData?>()
        val vipSettingsRef = Ref.ObjectRef<VIPMemberDisplaySettings?>()
        val operationSettingsRef = Ref.ObjectRef<MembershipCardOperationSettings?>()
        var mappedCardList: MutableList<MemberCard2>? = null

        try {
            viewModel.getMessageLiveData().postValue(ShowProgressbar(shouldShow = true))

            // All sources are loaded in parallel; the child loaders handle their own errors silently.
            val jobs: List<Job> = listOf(
                scope.launch { MemberCardDetailLoader(false, memberInfoRef, viewModel, cardDetailsRef).invoke(this) },
                scope.launch { memberCardMetaLoader(false, viewModel) },
                scope.launch { cardTitleLoader(false, viewModel) },
                scope.launch { memberCardRefLoader(false, operationSettingsRef, viewModel) },
                scope.launch { cardRefAsyncLoader(false, vipSettingsRef, viewModel) },
                scope.launch { ForgottenEnableLoader(false, viewModel).invoke(this) },
            )
            // Suspends until all six jobs finish, so the holders read below hold their final
            // values.
            jobs.joinAll()

            // Settings are stored only when both the response and its data are non-null. Otherwise
            // a go-back error is posted, but the card list below is still built.
            operationSettingsRef.element?.takeIf { it.data != null }?.let {
                viewModel.repository.operationSettings = it
            } ?: viewModel.getResultLiveData().postValue(ShowErrorMessageEvent(shouldGoBack = true))

            // Cards are matched to metadata by cardMetaId and to point detail by card code. With
            // no match, the title and image URL become empty and the point fields become null.
            mappedCardList = memberInfoRef.element?.data?.membershipCards?.map { memberCard ->
                val cardMeta = viewModel.repository.cardMeta?.data?.firstOrNull { it.id == memberCard.cardMetaId }
                val cardDetail = cardDetailsRef.element?.data?.firstOrNull { it.code == memberCard.membershipCardCode }
                val vipSettings = vipSettingsRef.element?.data
                // The switch button needs more than one card, more than zero points and a metadata
                // list whose size is not exactly one. For example, 2 cards, 50 points and 3
                // metadata entries give true, while 0 points give false. A null metadata list does
                // not block the button.
                MemberCard2(
                    type = CardManagerCallbacks.CardType.Normal,
                    cardCode = memberCard.membershipCardCode,
                    title = cardMeta?.title ?: "",
                    imageUrl = cardMeta?.imageUrl ?: "",
                    isDefault = memberCard.isDefault,
                    isOnline = memberCard.isOnline,
                    isInventoryFlagEnabled = (memberCard.membershipCardCode?.isBlank() == false && AppConfig.isInventoryFlagEnabled()) || (AppEnvironment.fromType(AppConfig.getLanguageCode()) == AppEnvironment.Tw && viewModel.repository.isCached),
                    totalPoints = cardDetail?.point,
                    totalPointsAmount = cardDetail?.pointsToDollars,
                    isShowPointsToDollars = vipSettings?.IsShowLoyaltyPointInfo ?: false,
                    isShowPointsExchangeToVipRate = vipSettings?.isShowPointsToDollars ?: false,
                    isShowSwitchCardButton = (memberInfoRef.element?.data?.membershipCards?.size ?: 0) > 1 && (cardDetail?.point ?: BigDecimal.ZERO) > BigDecimal.ZERO && viewModel.repository.cardMeta?.data?.size != 1,
                    cardPoint = cardDetail?.walletAmount,
                    isEnableStoredValue = vipSettings?.isEnableStoredValue ?: false,
                )
            }?.toMutableList()

            // A null or empty list posts a go-back error. Otherwise a blank Footer item is
            // appended last, the list is published and handleBindingResult runs.
            mappedCardList?.takeIf { it.isNotEmpty() }?.also {
                val cardListLiveData = viewModel.cardListLiveData.value
                it.add(MemberCard2(type = CardManagerCallbacks.CardType.Footer, "", "", "", false, false, false, null, null, false, false, false, null, false))
                cardListLiveData.value = it
                viewModel.handleBindingResult()
            } ?: viewModel.getResultLiveData().postValue(ShowErrorMessageEvent(shouldGoBack = true))

        } catch (e: Throwable) {
            // Any throwable is logged only when isLogExceptions is set, and it always ends in a
            // go-back error.
            if (isLogExceptions) { ErrorHandler.handleError(e) }
            viewModel.getResultLiveData().postValue(ShowErrorMessageEvent(shouldGoBack = true))
        } finally {
            viewModel.getMessageLiveData().postValue(ShowProgressbar(shouldShow = false))
        }
    }
}
