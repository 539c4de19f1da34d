package com.garravio.sdk.wallet.data.paytype

/**
 * How a wallet payment method pays (the answers' "payType"): a credit card or the stored value.
 * The lookups take the name as the answers spell it, ignoring case; null for any other name.
 */
enum class PayType {
    CreditCard,
    StoredValue;

    companion object PayTypeCompanion {
        fun find(name: String?): PayType? = values().firstOrNull { it.name.equals(name, ignoreCase = true) }

        fun from(name: String?): PayType? = find(name)

        fun fromName(name: String?): PayType? = find(name)

        fun fromString(name: String?): PayType? = find(name)

        fun fromValue(name: String?): PayType? = find(name)
    }
}
