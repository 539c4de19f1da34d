package app.settings

internal object ServiceECProvider : () -> Any? {
    override fun invoke(): Any? {
        // Two chained calls; flush comes from the current sinkOf() result.
        return AppConfig.analyticsConfig.sinkOf().flush()
    }
}
