package app.settings

internal object ServiceEBProvider : () -> Any? {
    override fun invoke(): Any? {
        // Two chained calls; buffer comes from the current sinkOf() result.
        return AppConfig.analyticsConfig.sinkOf().buffer()
    }
}
