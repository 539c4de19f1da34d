/*
 * Holds display data for one managed credit card, with its card number as a list of strings.
 */
package app.wallet.ui

data class CreditCardManageItemData(
    val uuid: String,
    val bank: String,
    val tag: String?,
    val isDefault: Boolean,
    val isExpired: Boolean,
    val cardNumber: List<String>,
    val cardBrand: String,
    val hasInstalmentEntry: Boolean
)
