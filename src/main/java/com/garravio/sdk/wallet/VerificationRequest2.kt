package com.garravio.sdk.wallet

/** Error codes of the confirm-to-pay call (ConfirmToPayCoroutine), matched by name ignoring case; unknown codes read as SystemError. */
enum class VerificationRequest2 {
    TransactionExist,
    GrantIncorrect,
    InvalidNumberOfInstallments,
    NumberOfInstallmentsNotSupport,
    SystemError
}
