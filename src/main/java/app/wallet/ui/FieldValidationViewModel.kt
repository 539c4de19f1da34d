package app.wallet.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.PasscodeState
import com.garravio.sdk.wallet.WalletColor
import com.garravio.sdk.wallet.WalletViewModel3
import kotlinx.coroutines.launch

/**
 * Passcode entry of the passcode pages (setting, forget and modify): a six-digit passcode is typed
 * and checked through [dataSource] (fetchRemote: the new passcode sent unconfirmed), then typed
 * again and set (loadRemote: the confirmation); a set that the wallet accepts ends in [resetEvent].
 */
class FieldValidationViewModel(val dataSource: WalletDataSource<out PasscodeErrorType?>) : WalletViewModel3() {

    /** Stages in order; anything after Checking is the set stage (see IsPastCheckingPredicate). */
    enum class ValidationState { ReadyToCheck, Checking, ReadyToSet, Setting, Done }

    val color = MutableLiveData<WalletColor>()
    val loading = MutableLiveData(ValidationState.ReadyToCheck)
    /** true once the first passcode has been checked (the second entry's title). */
    val title: LiveData<Boolean> = loading.map(IsPastCheckingPredicate)
    /** the modify page's step: the new passcode, then its confirmation. */
    val passcodeState: LiveData<PasscodeState> =
        loading.map { if (IsPastCheckingPredicate(it)) PasscodeState.NewPasscode else PasscodeState.ModifyPasscode }
    /** digits typed into the current field. */
    val progress = MutableLiveData(0)
    val token: LiveData<String> get() = tokenLiveData
    val activationResult = MutableLiveData<PasscodeErrorType?>()
    /** the accepted passcode, once the wallet has taken it. */
    val resetEvent = MutableLiveData<String?>()

    private var checkInput = ""
    private var setInput = ""

    fun appendDigit(digit: String) {
        when (loading.value) {
            ValidationState.ReadyToCheck -> {
                if (checkInput.length >= PASSCODE_LENGTH) return
                checkInput += digit
                progress.value = checkInput.length
                if (checkInput.length == PASSCODE_LENGTH) check()
            }
            ValidationState.ReadyToSet -> {
                if (setInput.length >= PASSCODE_LENGTH) return
                setInput += digit
                progress.value = setInput.length
                if (setInput.length == PASSCODE_LENGTH) submit()
            }
            else -> {}
        }
    }

    fun removeLast() {
        when (loading.value) {
            ValidationState.ReadyToCheck -> {
                checkInput = checkInput.dropLast(1)
                progress.value = checkInput.length
            }
            ValidationState.ReadyToSet -> {
                setInput = setInput.dropLast(1)
                progress.value = setInput.length
            }
            else -> {}
        }
    }

    private fun check() {
        val passcode = checkInput
        loading.value = ValidationState.Checking
        viewModelScope.launch {
            val result = dataSource.fetchRemote(passcode)
            handleResult(
                result,
                onFail = { activationResult.value = dataSource.loadCached(it.body.errorCode); restartCheck() },
                onError = { activationResult.value = dataSource.loadCached(null); restartCheck() },
                onSharedFail = { restartCheck() },
            ) {
                progress.value = 0
                loading.value = ValidationState.ReadyToSet
            }
        }
    }

    private fun submit() {
        val passcode = setInput
        loading.value = ValidationState.Setting
        viewModelScope.launch {
            val result = dataSource.loadRemote(passcode)
            handleResult(
                result,
                onFail = { activationResult.value = dataSource.loadCached(it.body.errorCode); restartSet() },
                onError = { activationResult.value = dataSource.loadCached(null); restartSet() },
                onSharedFail = { restartSet() },
            ) {
                loading.value = ValidationState.Done
                resetEvent.value = passcode
            }
        }
    }

    private fun restartCheck() {
        checkInput = ""
        progress.value = 0
        loading.value = ValidationState.ReadyToCheck
    }

    private fun restartSet() {
        setInput = ""
        progress.value = 0
        loading.value = ValidationState.ReadyToSet
    }

    private companion object {
        const val PASSCODE_LENGTH = 6
    }
}
