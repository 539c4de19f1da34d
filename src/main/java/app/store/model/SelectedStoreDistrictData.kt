/*
 * Pairs a city choice with an area choice, and either one may be null.
 */
package app.store.model

data class SelectedStoreDistrictData(
    val city: StoreDistrictItem?,
    val area: StoreDistrictItem?,
)
