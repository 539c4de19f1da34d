package com.garravio.sdk.wallet

/** The card entry page's errors: the method can't be used, or a system error. */
enum class CardEntryError {
    MethodNotSupported,
    SystemFatalError
}
