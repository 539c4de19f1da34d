package com.garravio.sdk.wallet

import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * A currency the wallet's amounts come in (its ISO code, e.g. a stored-value setting's "currency"):
 * the shop's currency TWD, as the stored-value page defaults to. Digits, symbol and separators
 * are the platform's for the code; formatCurrencyAmount formats amounts with them.
 */
enum class Currency {
    TWD;

    val code: String get() = name

    private val platform: java.util.Currency get() = java.util.Currency.getInstance(code)

    /** Minor-unit digits of an amount (the wallet sends amounts in minor units). */
    val decimals: Int get() = platform.defaultFractionDigits

    val symbol: String get() = platform.getSymbol(Locale.getDefault())

    val decimalSeparator: Char get() = DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator

    val groupingSeparator: Char get() = DecimalFormatSymbols.getInstance(Locale.getDefault()).groupingSeparator

    companion object {
        /** The currency of [code] (ignoring case); TWD when the code is missing or unknown. */
        fun fromCode(code: String?): Currency = values().firstOrNull { it.code.equals(code, ignoreCase = true) } ?: TWD
        /** [fromCode] as the stored-value and pay pages name it. */
        fun from(code: String?): Currency = fromCode(code)
    }
}
