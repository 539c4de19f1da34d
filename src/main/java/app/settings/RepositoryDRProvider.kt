package app.settings

internal object RepositoryDRProvider : () -> Any? {
    override fun invoke(): Any? {
        // Returns dataSource() from a fresh getNavigationConfig() call each time.
        return AppConfig.getNavigationConfig().dataSource()
    }
}
