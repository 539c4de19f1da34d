package app.config2

/**
 * One entry of the shop properties' "MainTabs" map (ShopProperties.mainTabs, keyed by tab name).
 * Gson fills it by reflection; nothing in the app reads an entry's fields, so none are declared.
 */
class MainTab
