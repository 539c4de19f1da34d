package app.settings

internal object LazyBAccessorProvider : () -> Any? {
    override fun invoke(): Any? {
        // Reading .value makes the first call run the lazy initializer.
        return AppConfig.navigationConfigLazy.value.tabs()
    }
}
