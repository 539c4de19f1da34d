/*
 * Holds one flag for CRM on the shop, false by default.
 */
package app.settings.model

data class ShopContractSetting(
    val isCrmEnable: Boolean = false,
)
