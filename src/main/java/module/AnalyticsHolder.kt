package module

/**
 * Holds the feature modules loaded at start. NyApp fills [moduleProviders] once from
 * ServiceLoader; every later lookup filters this same list.
 */
object AnalyticsHolder {

    @JvmStatic
    var moduleProviders: List<ShoppingCartModuleService> = emptyList()

    @JvmStatic
    fun getServices(): List<ShoppingCartModuleService> = moduleProviders
}
