package com.garravio.sdk.wallet

/** The errors of the offline pay page and the stored-value page (errorState), each shown as its own dialog. */
enum class PayOfflineErrorType {
    CodeExpired,
    TransactionVerifyError,
    FeatureError,
    QRCodeError,
    MethodError,
    SystemFatalError,
    SystemTempError
}
