package app.settings

internal object LazyBServiceProvider : () -> Any? {
    override fun invoke(): Any? {
        // Reading .value makes the first call run the lazy initializer.
        return AppConfig.navigationConfigLazy.value.routes()
    }
}
