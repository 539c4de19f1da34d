package com.garravio.sdk.wallet

/** Wallet server error codes, matched by name ignoring case; unknown codes read as SystemError. */
enum class ErrorCode {
    RevokeCoBrandCardBindFail,
    GrantIncorrect,
    NotFound,
    SystemError;

    companion object {
        fun from(code: String?): ErrorCode = values().firstOrNull { it.name.equals(code, ignoreCase = true) } ?: SystemError
    }
}
