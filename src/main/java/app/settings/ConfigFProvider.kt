package app.settings

internal object ConfigFProvider : () -> Any? {
    override fun invoke(): Any? {
        // Two chained calls; flags come from the current settings() result.
        return AppConfig.deviceConfig.settings().flags()
    }
}
