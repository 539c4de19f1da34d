package com.garravio.sdk.wallet

/**
 * The state of a passcode page: the offline pay page's error states (PayOfflineViewModel.fatalErrorData,
 * shown by ErrorDialogHandler) and the modify-passcode steps (PasscodeModifyFragment's hint).
 */
enum class PasscodeState {
    CodeExpired,
    EmptyCreditCard,
    MethodError,
    QRCodeError,
    SystemTempError,
    SystemFatalError,
    Verification,
    ModifyPasscode,
    NewPasscode;

    companion object {
        /** A failed offline-pay call's code: the retryable codes (as in ErrorCodeMapper) are a temporary error, the rest fatal. */
        fun fromCode(code: ErrorCode): PasscodeState = when (code) {
            ErrorCode.RevokeCoBrandCardBindFail, ErrorCode.GrantIncorrect -> SystemTempError
            else -> SystemFatalError
        }
    }
}
