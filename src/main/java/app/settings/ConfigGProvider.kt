package app.settings

internal object ConfigGProvider : () -> Any? {
    override fun invoke(): Any? {
        // Returns index() from a fresh getRemoteSettings() call each time.
        return AppConfig.getRemoteSettings().index()
    }
}
