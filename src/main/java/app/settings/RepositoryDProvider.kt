package app.settings

internal object RepositoryDProvider : () -> Any? {
    override fun invoke(): Any? {
        // Returns remote() from a fresh getNavigationConfig() call each time.
        return AppConfig.getNavigationConfig().remote()
    }
}
