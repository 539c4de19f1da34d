package app.link

import app.settings.AppConfig

/**
 * The web page with every review of the sale page whose id this is, on the shop's web host (the
 * host LinkBuilder uses for sale pages). The tree names no path for it: "SalePage/Review/<id>"
 * is this app's, beside LinkBuilder's "SalePage/Index/<id>".
 */
fun String.toJson(): String {
    val host = if (AppConfig.sdkSecret.isNotEmpty()) AppConfig.sdkSecret else AppConfig.getAppServer2()
    return "https://$host/SalePage/Review/$this?shopId=${AppConfig.getMinAppVersion()}"
}
