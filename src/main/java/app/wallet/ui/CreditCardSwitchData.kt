package app.wallet.ui

/**
 * Card toggle row; isEnabled satisfies the Toggleable contract, and the icon is an Int resource.
 */
data class CreditCardSwitchData(
    val iconSource: Int,
    val title: String,
    val info: String,
    override val isEnabled: Boolean
) : Toggleable<Int>
