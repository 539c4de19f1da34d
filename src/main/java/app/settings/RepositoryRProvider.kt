package app.settings

internal object RepositoryRProvider : () -> Any? {
    override fun invoke(): Any? {
        // Calls getNavigationConfig() on every call; the result is not held.
        return AppConfig.getNavigationConfig().repository()
    }
}
