package app.settings

internal object ServiceEProvider : Function0<Any?> {
    override fun invoke(): Any? {
        // Reads analyticsConfig on every call; events() is not cached here.
        return AppConfig.analyticsConfig.events()
    }
}
