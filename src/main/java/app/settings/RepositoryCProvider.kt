package app.settings

internal object RepositoryCProvider : () -> Any? {
    override fun invoke(): Any? {
        // Returns cache() from a fresh getNavigationConfig() call each time.
        return AppConfig.getNavigationConfig().cache()
    }
}
