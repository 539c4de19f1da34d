package app.settings

internal object LazyMServiceProvider : Function0<Any?> {
    override fun invoke(): Any? {
        // Reading .value makes the first call run the lazy initializer.
        return AppConfig.appVersionConfig.value.appleId
    }
}
