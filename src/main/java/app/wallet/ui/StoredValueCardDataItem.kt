/*
 * Display data for one stored-value card, with its money amount already formatted as text.
 */
package app.wallet.ui

data class StoredValueCardDataItem(
    val uuid: String,
    val cardNumber: String,
    val imageUrl: String,
    val moneyText: String,
)
