/*
 * Holds two third-party auth flags; only the based-auth one may be null.
 */
package app.settings.model

data class ShopStaticSetting(
    val isThirdPartyBasedAuthEnabled: Boolean?,
    val isThirdPartyAppSSOEnabled: Boolean
)
