package com.garravio.sdk.wallet

/**
 * Status of a wallet transaction (a stored-value charge, a pay code's or a payment's transaction),
 * matched by name ignoring case; an unknown status is null.
 */
enum class StoredValueStatus {
    Pending,
    Success,
    PaymentSuccessful,
    Fail,
    Cancel;

    companion object {
        fun fromCode(status: String?): StoredValueStatus? = values().firstOrNull { it.name.equals(status, ignoreCase = true) }
        fun from(status: String?): StoredValueStatus? = fromCode(status)
        fun parse(status: String?): StoredValueStatus? = fromCode(status)
    }
}

/** The names the transaction query (GetTransactionRoutine), the offline pay page and ConfirmToPayCoroutine use for [StoredValueStatus]. */
typealias IndexClickHandler = StoredValueStatus
typealias ByneTransactionStatus = StoredValueStatus
typealias PayStatus = StoredValueStatus
