package com.garravio.sdk.wallet

/** Error codes of the card entry call; unknown codes are null. */
enum class PaymentMethodCode {
    PaymentMethodNotFound,
    PaymentMethodInvalid;

    companion object {
        fun fromValue(value: String?): PaymentMethodCode? = values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
