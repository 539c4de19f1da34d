package com.garravio.sdk.wallet

/** Error codes of the instalment lookup, matched by name ignoring case. */
enum class WalletErrorCode {
    NotFound,
    SystemError
}
