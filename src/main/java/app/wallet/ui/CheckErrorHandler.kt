package app.wallet.ui

class CheckErrorHandler(val fragment: PasscodeSettingViewModel): (ErrorData) -> Unit {
    /**
     * Shows the mapped error message, then ends the check in progress.
     */
    override fun invoke(errorData: ErrorData) {
        val errorMessage = errorData.body.message
        fragment.errorLive.value = fragment.errorMapper.mapError(errorMessage)
        fragment.finishCheck()
    }
}
