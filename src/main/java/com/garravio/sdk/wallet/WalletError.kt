package com.garravio.sdk.wallet

/** Errors of the wallet's card-management and login calls, each shown as a dialog (CreditCardManageFragment). */
enum class WalletError {
    SystemTempError,
    Reselect,
    MethodNotSupport,
    SetDefaultFail,
    SystemFatalError,
    SystemError
}
