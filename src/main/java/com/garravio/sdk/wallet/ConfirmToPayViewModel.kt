package com.garravio.sdk.wallet

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.wallet.ui.DefaultCardItem
import app.wallet.ui.PendingPaymentData
import app.wallet.ui.TransactionPaymentMethods
import app.wallet.ui.WalletRepo
import app.wallet.ui.WalletThemeColor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.UUID

/** The name PasscodeViewModelFactory and the transaction query use for [ConfirmToPayViewModel]. */
typealias WalletViewModel4 = ConfirmToPayViewModel

/**
 * The confirm-to-pay page's state (ConfirmToPayFragment): the pending payment a web shop's code
 * names ([storedValueSession]: amount, expiry, trade id), the user's transaction methods with the
 * chosen card's instalments ([cardList]), the wallet theme colours, and the outcome of paying: a
 * result ([errorState]), a dialog ([timeoutState]) or a payment page to open ([message]).
 * PasscodeViewModelFactory builds it with the wallet repo, the access token and the user.
 */
class ConfirmToPayViewModel(val repo: WalletRepo, val accessToken: String, val user: User) : WalletViewModel3() {

    val themeColors = MutableLiveData<WalletThemeColor>()
    val storedValueSession = MutableLiveData<PendingPaymentData?>()
    internal val cardList = MutableLiveData<TransactionPaymentMethods?>()

    /**
     * Whether the confirm button takes a tap (the page reads it as showAddCard): the selected method
     * is usable and, for a card offering instalments, one is chosen.
     */
    val showAddCard: LiveData<Boolean> = cardList.map { list ->
        list?.methods?.any { method ->
            method.isDefault() && method.isEnabled() &&
                (method !is DefaultCardItem || method.installments.isNullOrEmpty() || method.selectedInstalment != null)
        } ?: false
    }

    /** The payment's outcome (success, fail, error, timeout) the page shows or hands back. */
    val errorState = MutableLiveData<PaymentResult?>()
    val loadingFlag = MutableLiveData<Boolean>()
    /** The dialog the page shows (pending payment's state, an error of the pay call). */
    val timeoutState = MutableLiveData<ConfirmToPayState?>()
    /** A payment page (3-D Secure) the pay call answered with, to open in the wallet's web page. */
    val message = MutableLiveData<String?>()
    /** True once the user confirmed: the page opens the passcode entry. */
    val confirmed = MutableLiveData<Boolean?>()

    /** The wallet transaction id of the last pay call, to look its outcome up after the payment page. */
    var pendingUuid: String? = null
    /** The redirect URL of a payment still pending on its payment page. */
    var pendingToken: String? = null

    /** The pay call's idempotency key: kept for a retry, renewed after each answer. */
    private var idempotencyKey = UUID.randomUUID().toString()

    fun getToken(): String = idempotencyKey

    fun setToken(key: String) {
        idempotencyKey = key
    }

    /** The wallet theme's colours (throws on a malformed colour text, as the other wallet pages). */
    fun setThemeColors(color: WalletColor) {
        themeColors.value = WalletThemeColor(
            Color.parseColor(color.primaryColor),
            Color.parseColor(color.minorColor),
            Color.parseColor(color.highlightColor)
        )
    }

    /** Loads the pending payment of the web shop's [code], then the methods to pay it with. */
    fun initWithCode(code: String) {
        viewModelScope.launch { loadPendingPayment(code) }
    }

    /** Loads the user's transaction methods for [amount]. */
    suspend fun initJob(amount: Int) = WalletViewModelLaunchCoroutine(amount)

    /** Loads the methods again for the pending payment's amount (a card added on the page: RefreshWalletLambda). */
    fun launchWithResult() {
        viewModelScope.launch { WalletViewModelLaunchCoroutine(null) }
    }

    /** The user confirmed the chosen method: the passcode entry comes next. */
    fun confirm() {
        confirmed.value = true
    }

    /** Shows the pay timeout when the pending payment has expired. */
    fun checkTimeout() {
        val session = storedValueSession.value ?: return
        if (session.expiryMillis < System.currentTimeMillis()) {
            timeoutState.value = ConfirmToPayState.Timeout
        }
    }

    /** Looks the transaction [id] up once its payment page has had a moment to report back. */
    fun getTransactionDelayed(id: String) {
        viewModelScope.launch {
            delay(1500)
            getTransaction(id)
        }
    }
}
