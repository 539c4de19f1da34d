package app.settings

internal object ConfigJProvider : () -> Any? {
    override fun invoke(): Any? {
        // Returns json() from a fresh getRemoteSettings() call each time.
        return AppConfig.getRemoteSettings().json()
    }
}
