/*
 * Holds a stored card's uuid, number, image, default flag, amount and currency.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Currency2

data class StoredCardCode2(
    val uuid: String,
    val cardNumber: String,
    val imageUrl: String,
    val isDefault: Boolean,
    val amount: Int,
    val currency: Currency2
)
