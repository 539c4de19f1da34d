package com.garravio.sdk.wallet

/**
 * Error codes of the set-default call (POST payment-methods/{id}/set-default), matched by name
 * ignoring case; SetDefaultCoroutine reads an unknown code as SystemError.
 */
enum class SetDefaultErrorCode {
    NotFound,
    TooManyRequest,
    SystemError
}
