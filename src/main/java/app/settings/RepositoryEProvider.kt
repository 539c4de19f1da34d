package app.settings

internal object RepositoryEProvider : () -> Any? {
    override fun invoke(): Any? {
        // Returns entry() from a fresh getNavigationConfig() call each time.
        return AppConfig.getNavigationConfig().entry()
    }
}
