package app.wallet.ui

suspend fun SendViewModel<SendOption>.sendVerifications(address: String) {
    loading.value = true
    // Loading is cleared in finish, so it ends on success, business error and failure alike.
    handleResult(useCase.send(address), { error ->
        uiState.value = useCase.toDialogType(error.body.code)
    }, { uiState.value = PasscodeDialogType.SystemError }, finish = { loading.value = false }) {
        sendOption.value = it
    }
}
