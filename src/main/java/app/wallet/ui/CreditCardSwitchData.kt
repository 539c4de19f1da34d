/*
 * Row data for a switchable card entry, which exposes isEnabled both as a property and through
 * Toggleable.
 */
package app.wallet.ui

data class CreditCardSwitchData(
    val iconSource: Int,
    val title: String,
    val info: String,
    @get:JvmName("getIsEnabled") val isEnabled: Boolean
) : Toggleable<Int> {
    /** Toggleable's (Java) form of [isEnabled]. */
    override fun isEnabled(): Boolean = isEnabled
}
