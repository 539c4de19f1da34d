package com.garravio.sdk.wallet

/** Error codes of the transaction and recommendation calls, matched by name ignoring case; unknown codes are null. */
enum class TransactionErrorCode {
    TransactionTypeUnsupported;

    companion object {
        fun fromCode(code: String?): TransactionErrorCode? = values().firstOrNull { it.name.equals(code, ignoreCase = true) }
        fun from(code: String?): TransactionErrorCode? = fromCode(code)
    }
}

/** The name the stored-value transaction query uses for [TransactionErrorCode]. */
typealias CartItemBuffer = TransactionErrorCode

/** The name the confirm-to-pay transaction query uses for [TransactionErrorCode]. */
typealias CartItemBuffer2 = TransactionErrorCode
