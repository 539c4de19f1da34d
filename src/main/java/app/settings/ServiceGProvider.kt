package app.settings

internal object ServiceGProvider : () -> Any? {
    override fun invoke(): Any? {
        // Two chained calls; region comes from the current settings() result.
        return AppConfig.deviceConfig.settings().region()
    }
}
