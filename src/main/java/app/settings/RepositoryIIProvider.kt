package app.settings

internal object RepositoryIIProvider : () -> Any? {
    override fun invoke(): Any? {
        // Returns items() from a fresh getNavigationConfig() call each time.
        return AppConfig.getNavigationConfig().items()
    }
}
