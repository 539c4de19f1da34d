/*
 * Holds one stored-value card: its number, image, default flag, amount with currency, title and
 * linked StoredValueIds.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Currency2

data class StoredCardCode(
    val uuid: String,
    val cardNumber: String,
    val imageUrl: String,
    val isDefault: Boolean,
    val currency: Currency2,
    val amount: Int,
    val title: String,
    val connections: List<StoredValueId>,
)
