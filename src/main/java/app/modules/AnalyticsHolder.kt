package app.modules

import module.ShoppingCartModuleService

/**
 * The app's own pages and app-level hooks as the shared helpers read them (the bottom bar's
 * visibility, the exit dialogs): each is the first provider of its type among the modules NyApp
 * loaded into [module.AnalyticsHolder]; like NyApp's required modules, a missing one is an error.
 */
object AnalyticsHolder {

    /** Class names of the app screens on which the bottom bar is hidden. */
    interface PageNames : ShoppingCartModuleService {
        fun mainActivityName(): String
        fun loginActivityName(): String
        fun settingsFragmentName(): String
        fun storeFragmentName(): String
    }

    /** The app module: the sale page's fragment name and what runs when the app is closed. */
    interface AppModule : ShoppingCartModuleService {
        fun salePageWrapFragmentName(): String
        fun getExitHandler(): ExitHandler
    }

    fun interface ExitHandler {
        fun onAppExit()
    }

    @JvmStatic
    fun getPageNames(): PageNames = provider()

    @JvmStatic
    fun getAppModule(): AppModule = provider()

    /** The coupon module (its screens' class names). */
    @JvmStatic
    fun couponModuleRouter(): moduleapi.CouponModuleRouter = provider()

    /** The promotion module (its screens' class names; [app.section.base.SectionBase.value] is its list). */
    @JvmStatic
    fun promotionModuleRouter(): app.section.base.SectionBase = provider()

    /** The holder itself, as the product page asks the module provider for it. */
    @JvmStatic
    fun getInstance(): AnalyticsHolder = this

    /** The cart module's cart session (its [session.QuickCheckoutEntry.getCartActions]). */
    fun shoppingCartManager(): session.CartActions = provider<session.QuickCheckoutEntry>().getCartActions()

    private inline fun <reified T> provider(): T =
        module.AnalyticsHolder.getServices().filterIsInstance<T>().firstOrNull()
            ?: throw RuntimeException("ModuleProvider can't find ${T::class.java.simpleName}")
}
