package app.wallet.ui

/**
 * Error data to pass to error dialog for resend request
 */
internal data class ResendErrorData(
    val errorDialogType: PasscodeDialogType,
    val isRestricted: Boolean,
)
