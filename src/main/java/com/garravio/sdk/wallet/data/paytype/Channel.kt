package com.garravio.sdk.wallet.data.paytype

/**
 * Where a transaction was made ("channel" of a transaction, TransactionResponseAdapter): an online payment
 * carries credit-card transaction data. The value is the constant's name (the tree never spells it).
 */
enum class Channel {
    Online;

    companion object {
        /** The constant named [name]; null for any other value. */
        fun fromName(name: String?): Channel? = values().firstOrNull { it.name == name }
    }
}
