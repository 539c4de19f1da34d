package app.wallet.ui

class CheckErrorHandler(val fragment: FieldValidationViewModel): (ErrorData) -> Unit {
    /**
     * Shows the error its code maps to, then ends the check in progress.
     */
    override fun invoke(errorData: ErrorData) {
        val errorMessage = errorData.body.errorCode
        fragment.activationResult.value = fragment.dataSource.loadCached(errorMessage)
        fragment.finishCheck()
    }
}
