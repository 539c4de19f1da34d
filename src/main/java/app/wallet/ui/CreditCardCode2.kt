/*
 * Immutable summary of one stored credit card, including its brand, bank and flags.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardBrand

internal data class CreditCardCode2(
    val uuid: String,
    val cardType: CardBrand?,
    val bank: String,
    val isDefault: Boolean,
    val secondHalf: String,
    val hasInstalmentEntry: Boolean,
    val isExpired: Boolean
)
