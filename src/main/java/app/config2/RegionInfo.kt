package app.config2

/**
 * The shop properties' "SalesMarketSetting" object (ShopProperties.salesMarketSetting; null when
 * the key is absent). Gson fills it by reflection; nothing in the app reads its fields, so none
 * are declared.
 */
class RegionInfo
