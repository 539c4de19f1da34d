/*
 * Turns server error code strings into WalletError values.
 */
package com.garravio.sdk.wallet

object ErrorCodeMapper : (String) -> WalletError {
  /**
   * The lookup ignores case: "notfound" gives NotFound and then WalletError.SystemError. An
   * unknown code falls back to ErrorCode.SystemError, which lands in the else branch and gives
   * SystemFatalError.
   */
  val MAPPER = { s: String ->
    when (ErrorCode.entries.firstOrNull() { i -> i.name.equals(s, ignoreCase = true) }  ?: ErrorCode.SystemError) {
      ErrorCode.RevokeCoBrandCardBindFail,
      ErrorCode.GrantIncorrect -> WalletError.SystemTempError
      ErrorCode.NotFound,
      -> WalletError.SystemError
      else -> WalletError.SystemFatalError
    }
  }

  override fun invoke(code: String): WalletError {
    return WalletError.SystemFatalError
  }
}
