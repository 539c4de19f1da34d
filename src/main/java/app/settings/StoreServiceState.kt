package app.settings

/** The user's settings the store service reads: the shop's language code. */
object StoreServiceState {

    class UserSettings(val langCode: String)

    object StoreServiceStateHolder {
        val userSettings: UserSettings by lazy { UserSettings(AppConfig.getLanguageCode()) }
    }
}
