package app.wallet.ui

/**
 * What a wallet recommendation is for (RecommendationsData.transactionType, the answer's
 * "transactionType"): a payment or a deposit (top-up).
 */
enum class TransactionType {
    Payment,
    Deposit;

    companion object {
        /** The type named [name] (ignoring case); null for any other name. */
        fun fromName(name: String?): TransactionType? = values().firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
