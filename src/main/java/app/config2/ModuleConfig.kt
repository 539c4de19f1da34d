package app.config2

/**
 * One entry of the shop build settings' "modules" map (ShopConfig.modules, keyed by module name).
 * Gson fills it by reflection; nothing in the app reads an entry's fields, so none are declared.
 */
class ModuleConfig
