package com.garravio.sdk.wallet

/**
 * A credit card's brand (a card's "brand" text: the wallet's card icons, ComposeUtils.creditCardPainter and the
 * pay pages). The tree never spells the API's values, so a value is the constant's name.
 */
enum class CardBrand {
    Visa,
    MasterCard,
    JCB,
    UnionPay;

    companion object {
        /** The brand named [value] (ignoring case); null for any other. */
        fun fromValue(value: String?): CardBrand? = values().firstOrNull { it.name.equals(value, ignoreCase = true) }

        fun from(value: String?): CardBrand? = fromValue(value)
    }
}
