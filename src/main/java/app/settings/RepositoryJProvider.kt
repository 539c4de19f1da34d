package app.settings

internal object RepositoryJProvider : () -> Any? {
    override fun invoke(): Any? {
        // Returns jsonSource() from a fresh getNavigationConfig() call each time.
        return AppConfig.getNavigationConfig().jsonSource()
    }
}
