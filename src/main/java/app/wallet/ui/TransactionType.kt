package app.wallet.ui

/**
 * What a recommendation is for ("transactionType" of the recommendations, RecommendationAdapter): a payment
 * or a deposit. The value is the constant's name (the tree never spells it).
 */
enum class TransactionType {
    Payment,
    Deposit;

    companion object {
        /** The constant named [name]; null for any other value. */
        fun fromName(name: String?): TransactionType? = values().firstOrNull { it.name == name }
    }
}
