/*
 * Holds the city list and area list, both of which default to empty lists.
 */
package app.store.model

data class StoreDistrictWrapper(
    val cityList: List<StoreDistrictItem> = listOf(),
    val areaOfCityList: List<StoreDistrictItem> = listOf(),
)
