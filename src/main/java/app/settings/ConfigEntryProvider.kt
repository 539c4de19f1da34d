package app.settings

internal object ConfigEntryProvider : Function0<Any?> {
    override fun invoke(): Any? {
        // Returns entry() from a fresh getRemoteSettings() call each time.
        return AppConfig.getRemoteSettings().entry()
    }
}
