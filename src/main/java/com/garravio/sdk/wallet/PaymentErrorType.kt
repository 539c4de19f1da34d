package com.garravio.sdk.wallet

/** Outcomes of a confirm-to-pay request that ConfirmToPayFragment shows as a dialog or a result page. */
enum class PaymentErrorType {
    PendingStatusSuccess,
    PendingStatusFail,
    PendingStatusTimeout,
    Timeout,
    MethodNotFound,
    SystemError,
    SystemFatalError,
    TransactionExist,
    InvalidNumberOfInstallments,
    NumberOfInstallmentsNotSupport,
    GrantIncorrect
}

/** The confirm-to-pay view model's and coroutines' name for [PaymentErrorType]. */
typealias ConfirmToPayState = PaymentErrorType
