package config

/**
 * Where the shop's own web pages live, as AppNavigator builds their links
 * ("https://{config.token}/V2/...?shopId={config.shopName}"): the shop's web host and its shop id.
 */
object GsonHolder {

    class ShopSite(val token: String, val shopName: String)

    /** Read when a link is built, so it follows the current settings. */
    @JvmStatic
    val config: ShopSite
        get() = ShopSite(AppConfig.webServer, AppConfig.getShopId().toString())
}
