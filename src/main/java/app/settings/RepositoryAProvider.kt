package app.settings

internal object RepositoryAProvider : () -> Any? {
    override fun invoke(): Any? {
        // Returns analyticsSettings() from a fresh getNavigationConfig() call each time.
        return AppConfig.getNavigationConfig().analyticsSettings()
    }
}
