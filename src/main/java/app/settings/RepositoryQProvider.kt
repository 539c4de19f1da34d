package app.settings

internal object RepositoryQProvider : () -> Any? {
    override fun invoke(): Any? {
        // Returns queue() from a fresh getNavigationConfig() call each time.
        return AppConfig.getNavigationConfig().queue()
    }
}
