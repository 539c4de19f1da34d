/*
 * Sends a verification code to the address. Success stores the send option, an error code maps to
 * a dialog state, other failures give SystemError, and loading clears last.
 */
package app.wallet.ui

suspend fun <Send : RequestBase> SendViewModel<Send>.sendVerifications(address: String) {
    loading.value = true
    handleResult(useCase.sendVerificationCode(address), { error ->
        uiState.value = useCase.getVerificationStatus(error.body.code)
    }, { uiState.value = PasscodeDialogType.SystemError }, onFinally = { loading.value = false }) {
        sendOption.value = it
    }
}
