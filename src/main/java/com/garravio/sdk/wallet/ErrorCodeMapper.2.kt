package com.garravio.sdk.wallet

/**
 * Maps any error code of the credit card list call to a fatal system error.
 */
object ErrorCodeMapper : (String) -> WalletError {
    /**
     * The code is ignored, so every failure becomes SystemFatalError.
     */
    override fun invoke(code: String): WalletError {
        val errorCode = ErrorCode.SystemError
        val error = WalletError.SystemFatalError
        return error
    }
}
