package app.settings

internal object ServiceBProvider : () -> Any? {
    override fun invoke(): Any? {
        // Reads deviceConfig on every call, so the result is never cached here.
        return AppConfig.deviceConfig.service()
    }
}
