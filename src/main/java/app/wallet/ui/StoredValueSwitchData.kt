/*
 * Holds the icon, title and info text for a switch row; isEnabled always returns true.
 */
package app.wallet.ui

data class StoredValueSwitchData(
    val iconSource: String,
    val title: String,
    val info: String,
) : Toggleable<String> {
    override fun isEnabled(): Boolean = true
}
