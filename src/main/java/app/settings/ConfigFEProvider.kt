package app.settings

internal object ConfigFEProvider : Function0<Any?> {
    override fun invoke(): Any? {
        // Returns flag() from a fresh getStoreConfig() call each time.
        return AppConfig.getStoreConfig().flag()
    }
}
