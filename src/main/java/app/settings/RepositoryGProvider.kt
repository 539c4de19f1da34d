package app.settings

internal object RepositoryGProvider : Function0<Any?> {
    override fun invoke(): Any? {
        // Returns sessionToken() from a fresh getNavigationConfig() call each time.
        return AppConfig.getNavigationConfig().sessionToken()
    }
}
