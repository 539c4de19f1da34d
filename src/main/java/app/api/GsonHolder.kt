package app.api

import app.settings.AppConfig

/**
 * The shop's web addresses that the sign-out expires the session cookie on: the API host and
 * the app (web) host, as https URLs for CookieManager.
 */
object GsonHolder {

    @JvmStatic
    fun apiDomain(): String = "https://" + AppConfig.apiServer

    @JvmStatic
    fun appDomain(): String = "https://" + AppConfig.appServer
}
