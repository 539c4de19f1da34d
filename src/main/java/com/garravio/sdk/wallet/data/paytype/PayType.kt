package com.garravio.sdk.wallet.data.paytype

/**
 * How a payment method pays ("payType" of a payment method, payment or transaction), which picks the model
 * its "payTypeData" is read into (PayTypeDataAdapter, PayResponseAdapter, TransactionResponseAdapter). The
 * tree never spells the API's values, so a value is the constant's name.
 */
enum class PayType {
    StoredValue,
    CreditCard;

    companion object PayTypeCompanion {
        /** The constant named [name]; null for any other value. */
        fun find(name: String?): PayType? = values().firstOrNull { it.name == name }

        fun fromName(name: String?): PayType? = find(name)
    }
}
