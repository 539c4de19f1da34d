package app.store.model

/** [SelectedStoreDistrictData] (the chosen city and area) under the name the store-stock query uses. */
typealias SelectedStoreDistrict = SelectedStoreDistrictData
