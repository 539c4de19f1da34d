package app.settings

internal object ConfigEProvider : () -> Any? {
    override fun invoke(): Any? {
        // Calls getStoreConfig() on every call; config() is not cached here.
        return AppConfig.getStoreConfig().config()
    }
}
