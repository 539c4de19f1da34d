package app.settings

internal object ServiceGLProvider : () -> Any? {
    override fun invoke(): Any? {
        // Reads networkConfig on every call; retries() is not cached here.
        return AppConfig.networkConfig.retries()
    }
}
