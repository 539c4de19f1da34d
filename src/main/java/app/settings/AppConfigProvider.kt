package app.settings

/** Hands out the app's settings object ([AppConfig]) to code that reaches it through a provider (the after-login load). */
object AppConfigProvider {
    @JvmStatic
    fun getInstance(): Any = AppConfig
}
