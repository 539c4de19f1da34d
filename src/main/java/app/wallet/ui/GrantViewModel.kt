package app.wallet.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.PasscodeEnterErrorData
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.WalletColor
import com.garravio.sdk.wallet.WalletViewModel3
import kotlinx.coroutines.launch

/**
 * The passcode entry page's state (PasscodeFragment): the six-digit entry, the grant request it
 * sends when complete (GetGrantCoroutine2: POST users/{uuid}/grant), its outcome (the grant and
 * passcode, or an error with the attempt counts) and the wallet theme colours of the page.
 */
class GrantViewModel(
    val repo: WalletRepo,
    val accessToken: String,
    val initialUser: User,
) : WalletViewModel3() {

    /** The page's request state: ready for input, waiting for the grant, or done. */
    enum class GrantState { Ready, Loading, Done }

    val state = MutableLiveData(GrantState.Ready)
    /** The digits entered so far. */
    val passcodeInput = MutableLiveData("")
    val errorType = MutableLiveData<EnterErrorType?>()
    val errorData = MutableLiveData<PasscodeEnterErrorData?>()
    val successData = MutableLiveData<EnterSuccessData?>()
    /** The user as last fetched; null until a fetch answers, so callers fall back to [initialUser]. */
    val user = MutableLiveData<User?>()
    val color = MutableLiveData(WalletColor())

    /** The number of digits entered. */
    val digitCount: LiveData<Int> = passcodeInput.map { it.length }
    val isLoading: LiveData<Boolean> = state.map(IsLoadingPredicate.INSTANCE)

    // The names the page's pieces use for the same values.
    val _state get() = state
    val uiState get() = state
    val pin get() = passcodeInput
    val digits get() = passcodeInput
    val passcode get() = passcodeInput
    val passcodeLength get() = digitCount
    val error: LiveData<EnterErrorType?> get() = errorType
    val passcodeError get() = errorData
    val grantResult get() = successData
    val userUpdate: LiveData<User?> get() = user
    val newToken: LiveData<String> get() = tokenLiveData

    // The page checks the wallet user's status as it opens (PasscodeFragment's userUpdate observer).
    init {
        viewModelScope.launch { getUser() }
    }

    fun updateColor(walletColor: WalletColor) {
        color.value = walletColor
    }
}
