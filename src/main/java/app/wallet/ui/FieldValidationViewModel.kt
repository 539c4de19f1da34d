package app.wallet.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.WalletColor
import com.garravio.sdk.wallet.WalletViewModel3
import kotlinx.coroutines.launch

/**
 * Passcode entry of the forget-passcode page: a new six-digit passcode is typed, typed again to
 * confirm, then sent through [dataSource]; a match that the wallet accepts ends in [resetEvent].
 */
class FieldValidationViewModel(val dataSource: WalletDataSource<out PasscodeErrorType?>) : WalletViewModel3() {

    /** Stages in order; anything after Checking is the set stage (see IsPastCheckingPredicate). */
    enum class ValidationState { ReadyToCheck, Checking, ReadyToSet, Setting, Done }

    val color = MutableLiveData<WalletColor>()
    /** true while the passcode is typed the second time. */
    val title = MutableLiveData(false)
    /** digits typed into the current field. */
    val progress = MutableLiveData(0)
    val loading = MutableLiveData(ValidationState.ReadyToSet)
    val token: LiveData<String> get() = tokenLiveData
    val activationResult = MutableLiveData<PasscodeErrorType?>()
    /** the accepted passcode, once the wallet has taken it. */
    val resetEvent = MutableLiveData<String?>()

    private var setInput = ""
    private var confirmInput = ""

    fun appendDigit(digit: String) {
        if (loading.value != ValidationState.ReadyToSet) return
        if (title.value == true) {
            if (confirmInput.length >= PASSCODE_LENGTH) return
            confirmInput += digit
            progress.value = confirmInput.length
            if (confirmInput.length == PASSCODE_LENGTH) submit()
        } else {
            if (setInput.length >= PASSCODE_LENGTH) return
            setInput += digit
            progress.value = setInput.length
            if (setInput.length == PASSCODE_LENGTH) {
                title.value = true
                progress.value = 0
            }
        }
    }

    fun removeLast() {
        if (loading.value != ValidationState.ReadyToSet) return
        if (title.value == true) {
            confirmInput = confirmInput.dropLast(1)
            progress.value = confirmInput.length
        } else {
            setInput = setInput.dropLast(1)
            progress.value = setInput.length
        }
    }

    private fun submit() {
        if (confirmInput != setInput) {
            activationResult.value = PasscodeErrorType.PasscodeConfirmedIncorrect
            restart()
            return
        }
        val passcode = setInput
        loading.value = ValidationState.Setting
        viewModelScope.launch {
            val result = dataSource.loadRemote(passcode)
            handleResult(
                result,
                onFail = { activationResult.value = dataSource.loadCached(it.body.errorCode); restart() },
                onError = { activationResult.value = dataSource.loadCached(null); restart() },
                onSharedFail = { restart() },
            ) {
                loading.value = ValidationState.Done
                resetEvent.value = passcode
            }
        }
    }

    private fun restart() {
        setInput = ""
        confirmInput = ""
        title.value = false
        progress.value = 0
        loading.value = ValidationState.ReadyToSet
    }

    private companion object {
        const val PASSCODE_LENGTH = 6
    }
}
