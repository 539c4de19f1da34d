package com.torlanix.brivanor.v3.cardmanager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.gate.MutableLiveData2
import liveevent.postEvent
import app.brivanor.cardmanager.MemberCardDataLoader
import app.brivanor.cardmanager.MemberCardManagerRepo
import app.brivanor.cardmanager.ShowBindMemberCardSuccessPopupEvent
import app.brivanor.cardmanager.ShowErrorMessageEvent
import app.brivanor.cardmanager.ShowProgressbar
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.brivanor.MembershipCardOperationValidateRule
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import app.brivanor.cardmanager.TransferPointSuccessState
import app.brivanor.cardmanager.unbindMemberCardAction
import app.brivanor.cardmanager.setDefaultMemberCardAction
import app.brivanor.cardmanager.unbindCardAndTransferPoint as transferThenUnbind
import app.brivanor.cardmanager.bindMemberCard

class MembershipCardViewModel(
    val repository: MemberCardManagerRepo
) : ViewModel() {

    /**
     * Each holder is created on first access through its lazy delegate, so unused streams are
     * never allocated.
     */
    internal val messageLiveData = lazy {
        MutableLiveData2<ShowProgressbar>()
    }
    internal val resultLiveData = lazy {
        MutableLiveData2<ShowErrorMessageEvent>()
    }
    internal val dialogLiveData = lazy {
        MutableLiveData2<Any>()
    }
    private val invalidActionLiveData = lazy {
        MutableLiveData2<Any>()
    }
    internal val progressLiveData = lazy {
        MutableLiveData2<Any>()
    }
    internal val cardDetailLiveData = lazy {
        MutableLiveData2<Any>()
    }
    private val refreshLiveData = lazy {
        MutableLiveData2<Any>()
    }
    internal val errorLiveData = lazy {
        MutableLiveData2<Any>()
    }
    internal val successLiveData = lazy {
        MutableLiveData2<Any>()
    }

    /** A card just bound that holds points (handleBindingResult): the bind-success popup (BindCardSuccessHandler). */
    internal val navigationLiveData = lazy {
        MutableLiveData2<Any>()
    }
    internal val toastLiveData = lazy {
        MutableLiveData2<Any>()
    }
    internal val pointsLiveData = lazy {
        MutableLiveData2<Any>()
    }
    internal val passwordLiveData = lazy {
        MutableLiveData2<Any>()
    }

    internal val loadingLiveData = lazy {
        MutableLiveData2<Any>()
    }
    internal val cancelLiveData = lazy {
        MutableLiveData2<Any>()
    }
    /** A card was unbound after its points moved to the default card (the transfer-success popup). */
    internal val transferPointSuccessLiveData = lazy {
        MutableLiveData2<TransferPointSuccessState>()
    }
    val cardListLiveData = lazy {
        MutableLiveData2<List<MemberCard2>?>()
    }

    /**
     * Binds the card with this code to the member (the bind-card page's button, ClickDispatcher kind 1):
     * [bindMemberCard], whose outcome the bind-card page observes (progressLiveData: bound, pointsLiveData:
     * refused, resultLiveData: failed).
     */
    fun bindMemberCardCoroutine(memberShipCard: String) {
        viewModelScope.launch { bindMemberCard(memberShipCard, true) }
    }

    fun handleBindingResult() {
        repository.cachedKey?.let { bindingResultKey ->

            val operationWrapper =
                getOperationWrapper(MembershipCardOperationType.Binding)

            val isPointTransferAllowed =
                operationWrapper?.isPointsTransfer ?: false

            // Without the points-transfer popup enabled for Binding, nothing is shown for the
            // result.
            if (isPointTransferAllowed) {
                val bindingCard = cardListLiveData.value.value?.firstOrNull { memberCard ->
                    memberCard.cardCode == bindingResultKey
                }

                // A key that matches no loaded card falls back to the same toast as a card that
                // was already bound.
                if (bindingCard == null) {
                    toastLiveData.value.postEvent()
                } else {
                    // Only a newly bound card opens the success popup; the card is passed along so
                    // the popup can show it.
                    if (bindingCard.isNewlyBound) {
                        navigationLiveData.value.postValue(
                            ShowBindMemberCardSuccessPopupEvent(
                                lastBoundCard = bindingCard,
                            )
                        )
                    } else {
                        toastLiveData.value.postEvent()
                    }
                }
            }

            // The cached key is cleared whether or not a popup or toast was posted, so each
            // binding result is handled at most once.
            repository.cachedKey = null
        }
    }

    /** Moves the points of card [fromCode] to card [toCode] (the point transfer sheet's pick): transferPointAction2, then the cards reload. */
    suspend fun transferPoint(fromCode: String, toCode: String) = app.brivanor.cardmanager.transferPointAction2(true, this, fromCode, toCode)

    fun refreshCards() {
        // Reading and writing back the same flag leaves the cache setting unchanged before the
        // loader runs.
        val shouldUseCache = repository.isCached
        // Writes the current cache flag back before reloading
        repository.isCached = shouldUseCache

        // The loader runs in viewModelScope, so it is cancelled when this view model is cleared.
        viewModelScope.launch {
            MemberCardDataLoader(
                isLogExceptions = false,
                viewModel = this@MembershipCardViewModel,
            ).invoke(this)
        }
    }

    fun runIfValid(
        actionType: MembershipCardOperationType,
        validListener: (MembershipCardOperationSettings.OperationSetting?) -> Unit
    ) {
        val targetOperation = repository.operationSettings
            ?.data
            ?.firstOrNull {
                it.operationType == actionType
            }

        // No setting for the requested type, or no settings loaded at all, counts as an invalid
        // action.
        if (targetOperation != null) {
            when (actionType) {
                MembershipCardOperationType.Binding -> {
                    // Binding is allowed only under the suffix card-code rule; any other rule
                    // posts the invalid-action event instead of calling the listener.
                    if (targetOperation.ruleType == MembershipCardOperationValidateRule.SuffixMembershipCardCode) {
                        validListener(targetOperation)
                    } else {
                        invalidActionLiveData.value.postEvent()
                    }
                }

                MembershipCardOperationType.Remove,
                MembershipCardOperationType.SetDefaultCard,
                MembershipCardOperationType.ForgetCardCode,
                MembershipCardOperationType.TransferPoint -> {
                    validListener(targetOperation)
                }

                // Unknown is rejected even when a matching setting exists.
                MembershipCardOperationType.Unknown -> {
                    invalidActionLiveData.value.postEvent()
                }
            }
        } else {
            invalidActionLiveData.value.postEvent()
        }
    }

    fun findDefaultCard(): MemberCard2? {
        // Returns null when the list is not loaded yet or no card is marked default; with several
        // defaults the first wins.
        return cardListLiveData.value.value?.firstOrNull { card ->
            card.isDefault
        }
    }

    fun getOperationWrapper(
        type: MembershipCardOperationType
    ): MemberCardOperationWrapper? {
        // Null settings fields become neutral values: Unknown rule, empty strings, false for the
        // popup flag and an empty column list.
        return repository.operationSettings
            ?.data
            ?.firstOrNull { it.operationType == type }
            ?.let { setting ->
                MemberCardOperationWrapper(
                    operationType = type,
                    ruleType = setting.ruleType ?: MembershipCardOperationValidateRule.Unknown,
                    ruleTypeValue = setting.ruleTypeValue ?: "",
                    operationHint = setting.operationHint ?: "",
                    isPointsTransfer = setting.enablePointsTransferPopup ?: false,
                    customColumns = setting.customColumns
                        ?.sortedWith(CustomColumnPriorityComparator())
                        ?.map { column ->
                            MemberCardOperationWrapper.CustomColumn(
                                columnName = column.columnName,
                                value = column.value
                            )
                        } ?: emptyList()
                )
            }
    }

    /** Makes the card of this code the member's default card (setDefaultMemberCardAction). */
    suspend fun setDefaultCard(code: String) = setDefaultMemberCardAction(false, this, code)

    /**
     * Unbinds [card] from the member (the unbind popup's plain choice, unbindMemberCardAction): the list
     * reloads, or the success popup shows when the card took points with it; a card the member can't
     * unbind shows the unbind-fail popup.
     */
    suspend fun unbindCard(card: MemberCard2) = unbindMemberCardAction(false, this, card)

    /**
     * Moves [card]'s points to the default card, then unbinds it (the unbind popup's transfer choice,
     * unbindCardAndTransferPoint): the transfer-success popup shows the points moved.
     */
    suspend fun unbindCardAndTransferPoint(card: MemberCard2) = coroutineScope { transferThenUnbind(false, this@MembershipCardViewModel, card) }

    fun getResultLiveData() = resultLiveData.value
    fun getMessageLiveData() = messageLiveData.value

    private class CustomColumnPriorityComparator : Comparator<MembershipCardOperationSettings.CustomColumn> {
        override fun compare(
            p0: MembershipCardOperationSettings.CustomColumn,
            p1: MembershipCardOperationSettings.CustomColumn
        ): Int {
            // compareValues sorts a null priority before any non-null one.
            return compareValues(p0.priority, p1.priority)
        }
    }

    companion object {
        /** [runIfValid] of [viewModel] in the static form the card pages' click listeners call it by. */
        fun runIfValid(
            viewModel: MembershipCardViewModel,
            actionType: MembershipCardOperationType,
            validListener: (MembershipCardOperationSettings.OperationSetting) -> Unit
        ) = viewModel.runIfValid(actionType) { setting -> setting?.let(validListener) }

        /** [refreshCards] of [viewModel] in the static form the card operations call it by. */
        fun refreshCards(viewModel: MembershipCardViewModel) = viewModel.refreshCards()
    }
}
