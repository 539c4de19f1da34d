package app.module

import session.QuickCheckoutEntry

/**
 * What the member module asks of the other modules NyApp loaded ([module.AnalyticsHolder]).
 */
object AnalyticsHolder {

    @JvmStatic
    fun getInstance(): AnalyticsHolder = this

    /** The class name of the cart's page (the cart module's source name); null without a cart module. */
    fun getNavigateClassName(): String? =
        module.AnalyticsHolder.moduleProviders.filterIsInstance<QuickCheckoutEntry>().firstOrNull()?.getSourceName()
}
