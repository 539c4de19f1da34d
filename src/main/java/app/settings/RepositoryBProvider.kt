package app.settings

internal object RepositoryBProvider : () -> Any? {
    override fun invoke(): Any? {
        // Returns routes() from a fresh getNavigationConfig() call each time.
        return AppConfig.getNavigationConfig().routes()
    }
}
