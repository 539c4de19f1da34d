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

    /**
     * The shop's service introduction page (AppNavigator.buildShopServiceIntro formats it with the shop id
     * and a fixed 1). The tree names no path for it: the path is the page's name on the shop's web host.
     */
    @JvmStatic
    fun shopServiceIntroUrlFormat(): String = "https://" + config.token + "/V2/ShopServiceIntro?shopId=%d&v=%d"
}
