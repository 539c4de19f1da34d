package app.settings

internal object ServiceAProvider : () -> Any? {
    override fun invoke(): Any? {
        // Reads analyticsConfig on every call, so the result is never cached here.
        return AppConfig.analyticsConfig.service()
    }
}
