package profile

import app.settings.AppConfig

/** The shop's web domain and id, as the invoice pages' links are built from them. */
class UserSettings private constructor() {

    /** The host of the shop's web server (AppConfig.webServer). */
    fun getDomainName(): String = AppConfig.webServer

    fun getShopNameID(): Int = AppConfig.getShopId()

    companion object {
        @JvmStatic
        val instance: UserSettings = UserSettings()
    }
}
