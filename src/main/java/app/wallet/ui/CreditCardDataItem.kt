/*
 * Holds one credit card's display data; every field has a default, and tag defaults to null.
 */
package app.wallet.ui

data class CreditCardDataItem(
    val bank: String = "",
    val isDefault: Boolean = false,
    val tag: String? = null,
    val cardNumber: String = "",
    val cardBrand: String = ""
)
