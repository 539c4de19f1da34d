/*
 * Drives the offline pay-code page. It holds the transaction id, pending choices of pay type and
 * card, and LiveData for page state, loading, the QR image, failures and payment results. The
 * footer callbacks, selectPayType and start all lead to applySelection. applySelection merges
 * pending choices into stateLive, stops the running job and timer, and then either fetches a pay
 * code for the chosen card or loads payment methods through startPayment. getTransaction looks up
 * the transaction and, on a final status, stops the job, resets the countdown and posts a success
 * or fail result. Each selection entry point needs transactionId, and while it is null only
 * payFailedLive is set to true.
 */
package com.garravio.sdk.wallet

import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.PaymentResult.FailResult
import com.garravio.sdk.wallet.PaymentResult.SuccessResult
import com.garravio.sdk.wallet.data.paytype.PayType
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.wallet.ui.CodeExpiryTimer
import app.wallet.ui.CreditCardFooterData
import app.wallet.ui.getPaymentMethodPayCode
import app.wallet.ui.GetTransactionSuspend
import app.wallet.ui.PayOfflineState
import app.wallet.ui.PayOfflineStoredValueState
import app.wallet.ui.getUser
import app.wallet.ui.WalletRepo
import app.wallet.ui.WalletThemeColor

internal class PayOfflineViewModel(
    internal val repository: WalletRepo,
    internal val accessToken: String,
    internal val user: User
) : WalletViewModel3() {

    /**
     * Cancelled by resetState each time the page state is reset.
     */
    internal var countDownTimer: CodeExpiryTimer? = null
    /**
     * Cancelled and cleared by cancelJob before each new selection and once getTransaction sees a
     * final status.
     */
    internal var transactionJob: Job? = null

    /**
     * Pending choices: set by a selection callback, read by the next applySelection in place of
     * the current state's values, then cleared there.
     */
    private var selectedPayType: PayType? = null
    private var storedValueIndex: Int? = null
    private var creditCardIndex: Int? = null
    /**
     * Every pay flow needs this; while it is null, selections only set payFailedLive to true and
     * applySelection sends no request.
     */
    internal var transactionId: String? = null

    internal val loadingLive = MutableLiveData<Boolean>()
    /** [loadingLive] as the page's loading action names it (ShowLoadingAction). */
    internal val showLoading get() = loadingLive
    val errorLive = MutableLiveData<String>()
    /** The member's carrier code from the wallet profile, shown in the carrier code row. */
    val carrierCodeLive = MutableLiveData<String>()
    internal val qrCodeLive = MutableLiveData<ImageBitmap>()
    val qrCodeData: LiveData<ImageBitmap> = qrCodeLive
    internal val payFailedLive = MutableLiveData<Boolean>()
    val payFailedData: LiveData<Boolean> = payFailedLive

    /** The passcode page is open again for a refresh (PayOfflineRefreshAction): the failure and the expired code are taken. */
    fun onRefreshRequested() {
        payFailedLive.value = false
        fatalErrorLive.value = null
    }
    private val creditCardAddLive = MutableLiveData<Boolean>()
    val creditCardAddData: LiveData<Boolean> = creditCardAddLive
    private val transactionStateLive = MutableLiveData<PaymentResult>()
    val transactionStateData: LiveData<PaymentResult> = transactionStateLive
    /**
     * Set from getTransaction failures and from the empty credit card case in applySelection;
     * cleared by onRefreshRequested and clearSelections.
     */
    internal val fatalErrorLive = MutableLiveData<PasscodeState>()
    val fatalErrorData: LiveData<PasscodeState> = fatalErrorLive
    internal val instalmentLive = MutableLiveData<String>()
    internal val storedValueCodeLive = MutableLiveData<String>()

    /**
     * Fallback whenever stateLive has no value yet; its card callbacks record the tapped index and
     * re-run applySelection, or report a failed payment when there is no transaction id.
     */
    val initialState = PayOfflineState(
        storedValue = PayOfflineStoredValueState(
            onSelect = {
                storedValueIndex = it
                if (transactionId == null) {
                    payFailedLive.value = true
                } else {
                    applySelection()
                }
            },
            onEntryClick = {
                storedValueCodeLive.value = it.uuid
            }
        ),
        creditCard = CreditCardFooterData(
            onInstalmentChange = {
                instalmentLive.value = it
            },
            onClickAdd = {
                creditCardAddLive.value = true
            },
            onSelectCard = {
                creditCardIndex = it
                if (transactionId == null) {
                    payFailedLive.value = true
                } else {
                    applySelection()
                }
            }
        )
    )

    internal val stateLive = MutableLiveData<PayOfflineState>()
    val stateData: LiveData<PayOfflineState> = stateLive

    /**
     * Defaults to a fresh random UUID string for each view model instance.
     */
    var returnUrl: String = UUID.randomUUID().toString()

    val pendingTimerLive = MutableLiveData<WalletThemeColor>()

    /**
     * Stops the expiry timer and keeps the current state, or initialState when none exists, with
     * regeneration disabled and the countdown cleared.
     */
    fun resetState() {
        countDownTimer?.cancel()
        stateLive.value = (stateData.value ?: initialState).copy(
            canRegeneratePayCode = false,
            countdown = null
        )
    }

    /**
     * Nulling the field after cancel shows that no job is active, so a repeated call does nothing.
     */
    fun cancelJob() {
        transactionJob?.cancel()
        transactionJob = null
    }

    /**
     * Starts loading the user in viewModelScope as soon as the model is created.
     */
    init {
        viewModelScope.launch {
            getUser()
        }
    }

    /**
     * Looks up one QRCode transaction for this user; a failure maps the server code to a
     * PasscodeState, an error becomes SystemFatalError, and onFinally switches loading off.
     */
    internal suspend fun getTransaction(transactionId: String) {
        val findTransaction = GetTransactionSuspend(
            repository = repository,
            accessToken = accessToken,
            userId = user.uuid,
            transactionId = transactionId,
            transactionTypeValue = "QRCode"
        )

        val result = requestAccessTokenWithBody(findTransaction)

        handleResult(
            result,
            onFail = {
                fatalErrorLive.value = PasscodeState.fromCode(ErrorCode.from(it.body.code))
            },
            onError = { fatalErrorLive.value = PasscodeState.SystemFatalError },
            onFinally = { loadingLive.value = false },
            onSuccess = { resp ->
                val transactionFinishDate = resp.finishedAt?.parseIsoDateTime()
                val finishedAt = transactionFinishDate?.let {
                    SimpleDateFormat(
                        "yyyy/MM/dd HH:mm:ss",
                        Locale.ROOT
                    ).format(it)
                }
                val amount = formatCurrencyAmount(resp.amount, Currency2.from(resp.currency))
                when (ByneTransactionStatus.from(resp.status)) {
                    ByneTransactionStatus.Success -> {
                        cancelJob()
                        resetState()
                        // Falls back to CreditCard when PayType.from returns null for the
                        // response's pay type.
                        val finalPayType = PayType.from(resp.payType) ?: PayType.CreditCard
                        transactionStateLive.value =
                            SuccessResult(
                                amount = amount,
                                pendingAmount = amount,
                                payType = finalPayType,
                                payTypeData = resp.payTypeData,
                                finishTime = finishedAt,
                                redirectUrl = null
                            )
                    }
                    // Fail and Cancel are reported the same way, as FailResult(null).
                    ByneTransactionStatus.Fail, ByneTransactionStatus.Cancel -> {
                        cancelJob()
                        resetState()
                        transactionStateLive.value = FailResult(null)
                    }
                    else -> {
                        // Did nothing.
                    }
                }
            }
        )
    }

    /**
     * Asks for the pay code again (the first load, the refresh button, a new card, a grant request):
     * without a transaction id it reports a failed payment, as RefreshPayCodeFunction does. The first
     * load (no state yet) starts on the pay type the wallet recommends (RecommendationsLoader).
     */
    fun start() {
        if (transactionId == null) {
            payFailedLive.value = true
        } else if (stateData.value == null) {
            loadingLive.value = true
            viewModelScope.launch { RecommendationsLoader(this@PayOfflineViewModel).getRecommendations() }
        } else {
            applySelection()
        }
    }

    /**
     * Stores the type for applySelection; if the state already holds that type's card list, the
     * selection is rebuilt, otherwise payment methods are loaded first.
     */
    fun selectPayType(payType: PayType) {
        selectedPayType = payType
        if (transactionId == null) {
            payFailedLive.value = true
            return
        }

        if (hasPayOptions(payType)) {
            applySelection()
        } else {
            startPayment(payType)
        }
    }

    /**
     * Resets the one-shot outputs so a new observer does not act on a stale instalment, result,
     * error, add request or stored-value code; page state and pending choices stay as they are.
     */
    fun clearSelections() {
        instalmentLive.value = null
        transactionStateLive.value = null
        fatalErrorLive.value = null
        creditCardAddLive.value = false
        storedValueCodeLive.value = null
    }

    /**
     * Pending choices take priority over the state's own. For example, with creditCardIndex 2
     * pending and the state at index 0, the new state gets index 2 and the pending field is
     * cleared.
     */
    internal fun applySelection() {
        val currentState = stateData.value ?: initialState

        val selectedType: PayType = selectedPayType ?: currentState.type
        val selectedStoredValueIndex = storedValueIndex ?: currentState.storedValue?.currentCardIndex
        val selectedCreditCardIndex = creditCardIndex ?: currentState.creditCard?.currentCardIndex

        // Cleared before any request, so a later call falls back to the values now written into
        // the state.
        selectedPayType = null
        storedValueIndex = null
        creditCardIndex = null

        // The old job and timer are stopped before the new state drops the previous QR image
        // through payImage = null.
        cancelJob()
        resetState()

        stateLive.value = currentState.copy(
            type = selectedType,
            payImage = null,
            canRegeneratePayCode = false,
            countdown = null,
            storedValue = currentState.storedValue?.copy(currentCardIndex = selectedStoredValueIndex),
            creditCard = currentState.creditCard?.copy(currentCardIndex = selectedCreditCardIndex)
        )

        // A stored-value card gives its uuid; a credit card gives its uuid only when it is not
        // expired, so an expired card leads to the branches below.
        val payCode: String? = when (selectedType) {
            PayType.StoredValue ->
                selectedStoredValueIndex?.let {
                    currentState.storedValue?.cards?.get(it)?.uuid
                }
            PayType.CreditCard ->
                selectedCreditCardIndex?.let {
                    currentState.creditCard?.cards?.get(it)?.takeUnless { c -> c.isExpired }?.uuid
                }
        }

        // A local copy lets the null check hold inside the launched coroutine.
        val findTransactionId = transactionId
        if (findTransactionId != null) {
            if (payCode != null) {
                loadingLive.value = true
                viewModelScope.launch {
                    getPaymentMethodPayCode(payCode, findTransactionId)
                }
            } else if (hasPayOptions(selectedType)) {
                val currentState = stateData.value
                // Reads stateData again, which now holds the copy made above; the error is raised
                // only for the credit card type with an empty card list.
                if (currentState?.creditCard?.cards?.isEmpty() == true &&
                    currentState?.type == PayType.CreditCard) {
                    fatalErrorLive.value = PasscodeState.EmptyCreditCard
                }
                stateLive.value = stateData.value?.copy(payCode = "")
            } else {
                // No card list exists for this type yet, so payment methods are loaded first.
                startPayment(selectedType)
            }
        }
    }

    internal fun startPayment(payType: PayType) {
        loadingLive.value = true
        viewModelScope.launch {
            getPaymentMethods(payType, null)
        }
    }

    /**
     * An empty list still counts as loaded, so applySelection reaches the empty credit card branch
     * instead of loading payment methods again.
     */
    private fun hasPayOptions(payType: PayType): Boolean {
        return when (payType) {
            PayType.StoredValue -> {
                stateData.value?.storedValue?.cards != null
            }
            PayType.CreditCard -> {
                stateData.value?.creditCard?.cards != null
            }
        }
    }

}

/** [PayOfflineViewModel] as the pay code's refresh names it (RefreshPayCodeFunction). */
internal typealias CheckoutRepository = PayOfflineViewModel
