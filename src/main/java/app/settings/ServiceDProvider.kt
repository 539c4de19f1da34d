package app.settings

internal object ServiceDProvider : Function0<Any?> {
    override fun invoke(): Any? {
        // Reads networkConfig on every call; timeouts() is not cached here.
        return AppConfig.networkConfig.timeouts()
    }
}
