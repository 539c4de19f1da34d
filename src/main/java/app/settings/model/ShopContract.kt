/*
 * Holds two shop contract flags, both false unless set.
 */
package app.settings.model

data class ShopContract(
    val locationMember: Boolean = false,
    val memberModule: Boolean = false
)
