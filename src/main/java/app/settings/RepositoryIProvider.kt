package app.settings

internal object RepositoryIProvider : () -> Any? {
    override fun invoke(): Any? {
        // Returns index() from a fresh getNavigationConfig() call each time.
        return AppConfig.getNavigationConfig().index()
    }
}
