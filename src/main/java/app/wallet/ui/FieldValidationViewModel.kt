package app.wallet.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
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

    /** the page's colours: the wallet's default ones until the wallet's theme arrives (the page draws them at once). */
    val color = MutableLiveData(WalletColor())
    val loading = MutableLiveData(ValidationState.ReadyToCheck)
    /** true once the first passcode has been checked (the second entry's title). */
    val title: LiveData<Boolean> = loading.map(IsPastCheckingPredicate)
    /** the modify page's step: the new passcode, then its confirmation. */
    val passcodeState: LiveData<PasscodeState> =
        loading.map { if (IsPastCheckingPredicate(it)) PasscodeState.NewPasscode else PasscodeState.ModifyPasscode }
    /** [loading] as the length updaters read it. */
    val status: LiveData<ValidationState> get() = loading
    /** the passcode typed first (checked), then its confirmation (set). */
    val checkInput = MutableLiveData("")
    val setInput = MutableLiveData("")
    /** digits typed into the current field: the updaters follow the stage and both fields. */
    val progress = MediatorLiveData(0).also {
        it.addSource(checkInput, CheckingLengthUpdater(it, this))
        it.addSource(setInput, SettingLengthUpdater(it, this))
        it.addSource(loading, CheckStatusLengthUpdater(it, this))
    }
    val token: LiveData<String> get() = tokenLiveData
    val activationResult = MutableLiveData<PasscodeErrorType?>()
    /** the accepted passcode, once the wallet has taken it. */
    val resetEvent = MutableLiveData<String?>()

    fun appendDigit(digit: String) {
        when (loading.value) {
            ValidationState.ReadyToCheck -> {
                val input = checkInput.value.orEmpty()
                if (input.length >= PASSCODE_LENGTH) return
                checkInput.value = input + digit
                if (input.length + 1 == PASSCODE_LENGTH) check()
            }
            ValidationState.ReadyToSet -> {
                val input = setInput.value.orEmpty()
                if (input.length >= PASSCODE_LENGTH) return
                setInput.value = input + digit
                if (input.length + 1 == PASSCODE_LENGTH) submit()
            }
            else -> {}
        }
    }

    fun removeLast() {
        when (loading.value) {
            ValidationState.ReadyToCheck -> checkInput.value = checkInput.value.orEmpty().dropLast(1)
            ValidationState.ReadyToSet -> setInput.value = setInput.value.orEmpty().dropLast(1)
            else -> {}
        }
    }

    private fun check() {
        val passcode = checkInput.value.orEmpty()
        loading.value = ValidationState.Checking
        viewModelScope.launch { PasscodeCheckCoroutine(this@FieldValidationViewModel, passcode).run() }
    }

    private fun submit() {
        val passcode = setInput.value.orEmpty()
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

    /** The check ended without the passcode being taken: it is typed again. */
    fun finishCheck() {
        checkInput.value = ""
        loading.value = ValidationState.ReadyToCheck
    }

    private fun restartSet() {
        setInput.value = ""
        loading.value = ValidationState.ReadyToSet
    }

    private companion object {
        const val PASSCODE_LENGTH = 6
    }
}
