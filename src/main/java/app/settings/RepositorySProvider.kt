package app.settings

internal object RepositorySProvider : () -> Any? {
    override fun invoke(): Any? {
        // Returns session() from a fresh getNavigationConfig() call each time.
        return AppConfig.getNavigationConfig().session()
    }
}
