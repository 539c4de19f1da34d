package env

import app.settings.AppConfig

/**
 * The app's server environment as the product page reads it: [appEnv]'s host is the shop's web
 * server host (AppConfig.webServer), for the page's promotion-list link (https://host + uri).
 */
object AppEnvHolder {
    val appEnv = AppEnv()

    class AppEnv {
        fun getHost(): String = AppConfig.getWebServer2()
    }
}
