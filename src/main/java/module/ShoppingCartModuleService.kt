package module

/**
 * A feature module that the app finds at start through [java.util.ServiceLoader]: each
 * implementation is listed in META-INF/services/module.ShoppingCartModuleService. NyApp loads the
 * list once into [AnalyticsHolder.moduleProviders] and asks it for each kind of module it needs.
 */
interface ShoppingCartModuleService
