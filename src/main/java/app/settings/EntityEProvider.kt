package app.settings

internal object EntityEProvider : () -> Any? {
    override fun invoke(): Any? {
        // Calls getUserSettings() on every call; entity() is not cached here.
        return AppConfig.getUserSettings().entity()
    }
}
