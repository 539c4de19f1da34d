package com.garravio.sdk.wallet

import app.wallet.ui.ErrorData

/**
 * Outcome of a wallet operation: success carrying data, or a failure carrying error data, a shared error code or an
 * exception.
 */
sealed interface Result<out R> {

    /**
     * The operation completed successfully with [data].
     */
    data class Success<out T>(val data: T) : Result<T>

    /**
     * The operation failed with structured error data.
     */
    data class Fail(val errorData: ErrorData) : Result<Nothing>

    /**
     * The operation failed with a shared error code.
     */
    data class SharedFail(val sharedErrorCode: TokenError) : Result<Nothing>

    /**
     * The operation failed with an exception.
     */
    data class Error(val exception: Exception) : Result<Nothing>

}
