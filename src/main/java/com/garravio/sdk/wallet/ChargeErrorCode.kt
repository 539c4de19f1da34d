package com.garravio.sdk.wallet

/** Error codes of the stored-value charge call, matched by name ignoring case (StoredValueViewModel.confirm). */
enum class ChargeErrorCode {
    DepositLessThanLowerLimit,
    DepositMoreThanUpperLimit,
    DepositMoreThanTotalLimit,
    GrantIncorrect,
    InternalError,
    AccountBalanceIsNull,
    SystemError
}
