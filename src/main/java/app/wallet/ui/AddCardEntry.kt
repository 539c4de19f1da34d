/*
 * Holds a card entry's title, provider and payment type, each defaulting to empty.
 */
package app.wallet.ui

data class AddCardEntry(
    val title: String = "",
    val provider: String = "",
    val payType: String = "",
)
