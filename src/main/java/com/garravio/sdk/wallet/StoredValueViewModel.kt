/*
 * Backs a stored-value wallet screen: it keeps one StoredValueState in LiveData and rebuilds it by
 * copy whenever the user types an amount, picks a card, switches between in-store and online
 * payment, or a repository call returns. In-store, a selected stored-value card plus a chosen pay
 * type leads to a pay-code request. Online, a deposit amount and a credit card lead to a charge
 * whose result either starts a transaction lookup or hands a payment URL to the screen. Flags such
 * as cardSelectionError, addCardRequested and paymentMethods are one-shot signals, and resetState
 * clears them all once the screen has handled them.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.data.paytype.PayType
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.wallet.ui.CardSwitchDialogData
import app.wallet.ui.CreditCardCode
import app.wallet.ui.CreditCardSwitchData
import app.wallet.ui.ExpiryCountdownTimer
import app.wallet.ui.GetPaymentMethodPayCodeCoroutine
import app.wallet.ui.StoredCardActions
import app.wallet.ui.StoredCardCode
import app.wallet.ui.StoredValueId
import app.wallet.ui.StoredValueOfflineState
import app.wallet.ui.StoredValueOnlineState
import app.wallet.ui.StoredValueState
import app.wallet.ui.StoredValueSwitchData
import com.garravio.sdk.wallet.TransactionIdType
import app.wallet.ui.WalletRepo
import app.wallet.ui.WalletThemeColor

internal class StoredValueViewModel(
    val repo: WalletRepo,
    val accessToken: String,
    val user: DeviceSession
) : WalletViewModel3() {

    /**
     * A card index the user picked but that has not been applied yet; applySelectedCard reads it
     * first, then sets it back to null.
     */
    var selectedCardIndex: Int? = null

    /**
     * The pay type chosen for the stored value; while it is null, card selection, type switching
     * and confirm only raise cardSelectionError.
     */
    var selectedPayTypeId: String? = null
    /**
     * Together with currentType and preferredCardUuid, steers which stored-value card
     * mapPaymentMethods selects first.
     */
    var preferredIdValue: String? = null

    var currentType = CardIdType.MembershipCard
    var preferredCardUuid: String? = null
    /**
     * The charge reference sent with chargeStoredValue; each answered charge replaces it, while a
     * plain failure keeps it.
     */
    var requestId = UUID.randomUUID().toString()
    var transactionRef = UUID.randomUUID().toString()

    /**
     * True from the moment a charge is sent until its answer has been handled.
     */
    var isConfirming = false
    var pendingTransactionId: String? = null
    var pendingJob: Job? = null
    var countdownTimer: ExpiryCountdownTimer? = null

    val cardTitle = MutableLiveData<String?>()
    val loading = MutableLiveData<Boolean>()
    val uiResult = MutableLiveData<WalletThemeColor>()
    val state = MutableLiveData<StoredValueState>()
    /**
     * Derived from state, so it changes each time the type field is rewritten.
     */
    val isInstore = state.map { it.type == PurchaseChannel.Instore }

    val cardSelectionError = MutableLiveData<Boolean>()
    val cardSelectionErrorLiveData: LiveData<Boolean> = cardSelectionError
    val addCardRequested = MutableLiveData<Boolean>()
    val addCardRequestedLiveData: LiveData<Boolean> = addCardRequested
    val amountText = MutableLiveData<PaymentResult?>()
    val errorState = MutableLiveData<PageErrorType?>()
    val errorStateLiveData: LiveData<PageErrorType?> = errorState
    val pageError = MutableLiveData<OnlineState?>()
    val pageErrorLiveData: LiveData<OnlineState?> = pageError

    val paymentMethods = MutableLiveData<CardSwitchDialogData?>()
    val paymentMethodsLiveData: LiveData<CardSwitchDialogData?> = paymentMethods

    /** [initialState] as the pay code pieces name it. */
    val emptyState get() = initialState

    // Used whenever the state has not been set yet
    val initialState = StoredValueState(
        null,
        null,
        null,
        StoredValueOfflineState(
            cardsState = StoredCardActions(onSelect = ::onStoredValueCardSelect),
            onRefresh = ::refreshPage
        ),
        StoredValueOnlineState(
            appendDigit = ::appendDigit,
            backDigit = ::backDigit,
            onOptionClick = ::onOptionClick,
            onAddCardClick = ::addCreditCard,
            onStoredCardSwitchClick = ::switchStoredValueCard,
            onCreditCardSwitchClick = ::switchCreditCard,
            onConfirmClick = ::confirm
        ),
        ::onTypeSwitch
    )

    fun startTransaction(transactionRefKey: String, type: TransactionIdType, isStoredValue: Boolean = true, isFake: Boolean = false) {
        // Runs the lookup on viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { GetTransactionRoutine(type, this@StoredValueViewModel, transactionRefKey, isStoredValue, isFake).execute() }
    }

    fun cancelPendingJob() {
        pendingJob?.cancel()
        pendingJob = null
    }

    fun getPaymentMethods(payType: PayType) {
        loading.value = true
        viewModelScope.launch {
            // The last argument marks the list as being fetched for a transaction; both error
            // paths show the fatal page error.
            repo.getPaymentMethods(accessToken, user.uuid, payType.name, "transaction").handleResult(
                onNoAuthCode401 = { errorState.value = PageErrorType.SystemFatalError },
                onNetworkUnstable = { errorState.value = PageErrorType.SystemFatalError },
                onEndLoading = { loading.value = false }
            ) { data ->
                mapPaymentMethods(payType, data)
                // A stored-value list loaded while in store is applied at once; because cards is
                // then non-null, even if empty, applySelectedCard does not fetch the list again.
                if (state.value?.type == PurchaseChannel.Instore) {
                    applySelectedCard()
                }
            }
        }
    }

    fun confirm() {
        // Reads the card index chosen for the online state; an index outside the list gives a null
        // id, which blocks the charge.
        val currentState = state.value ?: initialState
        val storedValueId = currentState.currentCard?.uuid

        val onlineS = currentState.onlineState
        val creditCardId = onlineS?.let { online ->
            online.currentCardIndex?.let { index -> online.cards?.getOrNull(index) }
        }?.uuid
        val amount = onlineS?.depositAmount
        // Falls back to TWD when the online state has no currency.
        val currencyCode = onlineS?.currency?.code ?: CurrencyType.TWD.code
        val grantCode = selectedPayTypeId

        // Without a pay type only the error flag is raised; with one, the charge is sent only if a
        // stored-value card, a credit card and an amount above zero are all present, and otherwise
        // nothing happens.
        if (grantCode == null) {
            cardSelectionError.value = true
        } else if (storedValueId != null && creditCardId != null && amount != null && amount > 0) {
            loading.value = true
            isConfirming = true
            viewModelScope.launch {
                repo.chargeStoredValue(
                    accessToken, transactionRef, user.uuid, storedValueId, creditCardId, amount, currencyCode, grantCode
                ).handleResult(
                    onNoAuthCode401 = { apiError ->
                        transactionRef = UUID.randomUUID().toString()
                        val code = ChargeErrorCode.values().firstOrNull {
                            // An unknown server code, compared by name regardless of case, becomes
                            // SystemError and so ends up as SystemFatalError below.
                            it.name.equals(apiError.body.code, ignoreCase = true)
                        } ?: ChargeErrorCode.SystemError
                        if (code == ChargeErrorCode.GrantIncorrect) {
                            // The rejected pay type is dropped, so the user has to choose one
                            // again before the next charge.
                            selectedPayTypeId = null
                            cardSelectionError.value = true
                        } else {
                            errorState.value = when (code) {
                                // Limit errors clear errorState instead of showing a page error;
                                // the keypad's own limit flags cover those cases.
                                ChargeErrorCode.DepositLessThanLowerLimit,
                                ChargeErrorCode.DepositMoreThanUpperLimit,
                                ChargeErrorCode.DepositMoreThanTotalLimit,
                                ChargeErrorCode.GrantIncorrect -> null
                                ChargeErrorCode.InternalError -> PageErrorType.SystemTempError
                                ChargeErrorCode.AccountBalanceIsNull -> PageErrorType.FeatureError
                                else -> PageErrorType.SystemFatalError
                            }
                            isConfirming = false
                        }
                    },
                    onFailure = { isConfirming = false },
                    onEndLoading = { loading.value = false }
                ) { result ->
                    transactionRef = UUID.randomUUID().toString()
                    // Matches the status text by enum name regardless of case; text that matches
                    // nothing gives null and takes the failure branch.
                    val status = StoredValueStatus.values().firstOrNull {
                        it.name.equals(result.status, ignoreCase = true)
                    }
                    when (status) {
                        StoredValueStatus.Pending -> {
                            val transactionId = result.walletTransactionId
                            val redirectUrl = result.paymentUrl
                            if (transactionId != null && redirectUrl != null) {
                                pendingTransactionId = transactionId
                                // The payment URL is handed to the screen through cardTitle, and
                                // the id is kept in pendingTransactionId.
                                cardTitle.value = redirectUrl
                            } else {
                                pageError.value = PaymentState.Failed
                            }
                        }
                        StoredValueStatus.Success -> {
                            val transactionId = result.walletTransactionId
                            if (transactionId != null) {
                                // A success with an id goes on to a lookup by wallet transaction
                                // id, using the defaults of a real stored-value transaction.
                                startTransaction(transactionId, TransactionIdType.WalletTransactionId)
                            }
                        }
                        StoredValueStatus.PaymentSuccessful -> errorState.value = PageErrorType.SystemFatalError
                        else -> pageError.value = PaymentState.Failed
                    }
                    isConfirming = false
                }
            }
        }
    }

    /**
     * Clears every one-shot signal so that a value already handled is not delivered again to a new
     * observer.
     */
    fun resetState() {
        cardSelectionError.value = false
        addCardRequested.value = false
        errorState.value = null
        cardTitle.value = null
        paymentMethods.value = null
        pageError.value = null
    }

    /**
     * Applies the pending or current card index, removes the old pay code, image and countdown,
     * and then either asks for a pay code or loads the card list.
     */
    fun applySelectedCard() {
        val currentState = state.value ?: initialState
        val selectedIdx = selectedCardIndex ?: currentState.currentCardIndex
        selectedCardIndex = null

        // Cancels any running pay-code work and the countdown first, so an older request cannot
        // write over the card just chosen.
        cancelPendingJob()
        cancelCountdown()

        state.value = currentState.copy(
            currentCardIndex = selectedIdx,
            offlineState = currentState.offlineState?.copy(
                payCode = null, payImage = null, countdown = null, canRegeneratePayCode = false
            )
        )
        // The card's balance counts toward the total limit, so the over-limit flag is checked
        // again for the new card.
        updateAmountLimit()

        // Uses the cards from before the copy; with no list yet and a pay type chosen, the
        // stored-value list is fetched, and that load calls this method again once it returns.
        val codes = currentState.cards
        val cardUuid = selectedIdx?.let { codes?.get(it) }?.uuid
        val grantCode = selectedPayTypeId
        if (grantCode != null) {
            if (cardUuid != null) {
                loading.value = true
                viewModelScope.launch { GetPaymentMethodPayCodeCoroutine(this@StoredValueViewModel, cardUuid, grantCode) }
            } else if (codes == null) {
                getPaymentMethods(PayType.StoredValue)
            }
        }
    }

    fun refreshPage() {
        val currentState = state.value ?: initialState
        when (currentState.type) {
            // With no type chosen yet, recommendations are loaded; the first argument is passed as
            // false.
            null -> {
                loading.value = true
                viewModelScope.launch { StoredValueRecommendationsCoroutine(false, this@StoredValueViewModel).invokeSuspend() }
            }
            PurchaseChannel.Instore -> applySelectedCard()
            // Online refresh only fetches credit cards when none have been loaded, so cards
            // already shown are kept.
            PurchaseChannel.Online -> {
                val onlineState = state.value?.onlineState
                if (onlineState?.cards == null) {
                    getPaymentMethods(PayType.CreditCard)
                }
            }
            else -> {}
        }
    }

    fun cancelCountdown() {
        // Besides stopping the timer, the countdown shown and the regenerate option are cleared
        // from the state.
        countdownTimer?.cancel()
        val currentState = state.value ?: initialState
        state.value = currentState.copy(
            offlineState = currentState.offlineState?.copy(
                countdown = null, canRegeneratePayCode = false
            )
        )
    }

    // -- Amount --
    fun appendDigit(digit: Int) {
        val currentState = state.value ?: initialState
        val current = currentState.onlineState
        val currentAmount = current?.depositAmount
        val isOverTotalLimit = current?.isOverTotalLimit ?: false
        val upperLimit = current?.upperLimit?.amount

        // Once the amount passes the upper limit or the total limit, further digits are ignored
        val newAmount = if (currentAmount == null) {
            // An empty amount starts with the digit alone, so entering 0 first gives 0.
            digit
        } else if (upperLimit != null && currentAmount > upperLimit || isOverTotalLimit) {
            currentAmount
        } else {
            currentAmount * 10 + digit
        }

        state.value = currentState.copy(
            onlineState = currentState.onlineState?.copy(depositAmount = newAmount)
        )
        updateAmountLimit()
    }

    fun backDigit() {
        val currentState = state.value ?: initialState
        val current = currentState.onlineState
        val currentAmount = current?.depositAmount
        // Removes the last digit: 123 becomes 12, while a one-digit amount such as 7 becomes null
        // and empties the field.
        val newAmount = if (currentAmount != null && currentAmount.toString().length != 1) currentAmount / 10 else null

        state.value = currentState.copy(
            onlineState = current?.copy(depositAmount = newAmount)
        )
        updateAmountLimit()
    }

    /**
     * A preset option replaces the whole amount with its id instead of appending digits.
     */
    fun onOptionClick(id: Int) {
        val currentState = state.value ?: initialState
        val current = currentState.onlineState
        state.value = currentState.copy(
            onlineState = current?.copy(depositAmount = id)
        )
        updateAmountLimit()
    }

    // -- Card Switching --
    fun switchCreditCard() {
        // Builds one dialog row per online card; expired cards are listed but disabled, and a card
        // with no brand gets the generic card icon.
        val items = state.value?.onlineState?.cards?.map { code ->
            val brandImageId = when (code.cardType) {
                CardBrand.UnionPay -> R.drawable.icon_unionpay
                CardBrand.Visa -> R.drawable.icon_visa
                CardBrand.JCB -> R.drawable.icon_jcb
                CardBrand.MasterCard -> R.drawable.icon_master
                null -> R.drawable.icon_credit_card
            }
            CreditCardSwitchData(
                iconSource = brandImageId,
                title = code.bank,
                info = listOf(code.firstHalf, code.secondHalf).joinToString(" "),
                isEnabled = !code.isExpired
            )
        }
        val selectedIndex = state.value?.onlineState?.currentCardIndex
        // With no selected card, as when no card is marked default, no dialog is offered.
        if (items != null && selectedIndex != null) {
            paymentMethods.value = CardSwitchDialogData(type = PayType.CreditCard, currentIndex = selectedIndex, list = items)
        }
    }

    /**
     * Shows the stored-value cards with their image, number and title, marking the current index.
     */
    fun switchStoredValueCard() {
        val items = state.value?.cards?.map {
            StoredValueSwitchData(it.imageUrl, it.cardNumber, it.title)
        }
        val selectedIndex = state.value?.currentCardIndex
        if (items != null && selectedIndex != null) {
            paymentMethods.value = CardSwitchDialogData(type = PayType.StoredValue, currentIndex = selectedIndex, list = items)
        }
    }

    /**
     * Handles the in-store or online choice first and writes the new type only after that; an
     * in-store choice with no pay type raises the error flag, yet the type is still set.
     */
    private fun onTypeSwitch(type: PurchaseChannel?) {
        val currentState = state.value ?: initialState
        when (type) {
            PurchaseChannel.Instore -> {
                when {
                    selectedPayTypeId == null -> {
                        cardSelectionError.value = true
                    }
                    else -> applySelectedCard()
                }
            }
            PurchaseChannel.Online -> {
                val onlineState = currentState.onlineState
                if (onlineState?.cards == null) {
                    getPaymentMethods(PayType.CreditCard)
                }
                // Leaving for online cancels pending pay-code work, since no pay code is shown
                // there.
                cancelPendingJob()
            }
            else -> {}
        }
        // The type is written after the branch above, starting from the latest state so changes
        // made by that branch are kept.
        state.value = (state.value ?: initialState).copy(type = type)
    }

    private fun onStoredValueCardSelect(index: Int) {
        // Stored before the pay-type check, so without a pay type the choice waits here until a
        // later applySelectedCard uses it.
        selectedCardIndex = index
        when {
            selectedPayTypeId == null -> {
                cardSelectionError.value = true
            }
            else -> applySelectedCard()
        }
    }

    private fun addCreditCard() {
        // Only raises a request flag; the screen observing it opens the add-card flow and then
        // clears it through resetState.
        addCardRequested.value = true
    }

    /**
     * Turns a payment-method list into cards for the state; only StoredValue and CreditCard are
     * handled, and items of any other pay type in the list are skipped.
     */
    private fun mapPaymentMethods(payType: PayType, data: PaymentMethodListResponse) {
        when (payType) {
            PayType.StoredValue -> {
                val currentState = state.value ?: initialState
                val codes = data.items.mapNotNull { item ->
                    if (PayType.from(item.payType) == PayType.StoredValue) {
                        // An item whose data is not stored-value data still becomes a card, with
                        // empty text and a balance of 0.
                        val storedValue = item.payTypeData as? StoredValuePayTypeData
                        val ids = item.connections.mapNotNull { connection ->
                            val value = connection.value
                            // Connections without a value are dropped, and a type whose name
                            // matches no CardIdType is treated as MembershipCard.
                            if (value.isNullOrEmpty()) {
                                null
                            } else {
                                val idType = CardIdType.values().firstOrNull {
                                    it.name.equals(connection.type, ignoreCase = true)
                                } ?: CardIdType.MembershipCard
                                StoredValueId(idType, value)
                            }
                        }
                        StoredCardCode(
                            uuid = item.uuid, title = storedValue?.title ?: "", imageUrl = storedValue?.imageUrl ?: "",
                            isDefault = item.isDefault, currency = CurrencyType.from(storedValue?.currency),
                            amount = storedValue?.balance ?: 0, cardNumber = storedValue?.account ?: "",
                            connections = ids
                        )
                    } else {
                        null
                    }
                }
                // With no cards the index stays null, which leaves no current card.
                val firstIndex = if (codes.isEmpty()) null else 0
                var idMatchIndex: Int? = null
                var uuidMatchIndex: Int? = null
                var defaultIndex: Int? = null
                codes.forEachIndexed { index, code ->
                    if (code.connections.firstOrNull { it.id == preferredIdValue && it.idType == currentType } != null && idMatchIndex == null) {
                        idMatchIndex = index
                    }
                    if (code.uuid == preferredCardUuid && uuidMatchIndex == null) {
                        uuidMatchIndex = index
                    }
                    if (code.isDefault && defaultIndex == null) {
                        defaultIndex = index
                    }
                }
                // Preference order: matching id, then matching card uuid, then default card, then first card
                state.value = currentState.copy(
                    cards = codes,
                    currentCardIndex = idMatchIndex ?: uuidMatchIndex ?: defaultIndex ?: firstIndex
                )
                // A new current card changes the balance, so the total-limit flag is checked
                // again.
                updateAmountLimit()
            }
            PayType.CreditCard -> {
                val currentState = state.value ?: initialState
                val cards = data.items.mapNotNull { item ->
                    if (PayType.from(item.payType) == PayType.CreditCard) {
                        val card = item.payTypeData as? CreditCardPayTypeData
                        if (card != null) {
                            CreditCardCode(
                                uuid = item.uuid,
                                bank = card.bank,
                                isDefault = item.isDefault,
                                firstHalf = card.firstHalf.padEnd(8, '*').chunked(4).joinToString(" "),
                                secondHalf = card.cardNumber.padStart(8, '*').chunked(4).joinToString(" "),
                                cardType = CardBrand.from(card.brand),
                                isExpired = item.isExpired
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
                // indexOfFirst gives -1 when no card is default, and that becomes null so no card
                // is selected.
                val defaultIndex = cards.indexOfFirst { it.isDefault }.takeIf { it >= 0 }
                state.value = currentState.copy(
                    onlineState = currentState.onlineState?.copy(
                        cards = cards, currentCardIndex = defaultIndex
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * Sets isOverTotalLimit when the deposit plus the current card's balance exceeds the total
     * limit: 3000 plus 8000 against 10000 gives true. If the card, online state, limit or amount
     * is missing, it returns early and the flag keeps its previous value.
     */
    fun updateAmountLimit() {
        val currentState = state.value ?: initialState
        val cardCode = currentState.currentCard ?: return
        val onlineS = currentState.onlineState ?: return
        val totalLimit = onlineS.totalLimit ?: return
        val deposit = onlineS.depositAmount ?: return
        state.value = currentState.copy(
            onlineState = onlineS.copy(isOverTotalLimit = deposit + cardCode.amount > totalLimit.amount)
        )
    }
}
