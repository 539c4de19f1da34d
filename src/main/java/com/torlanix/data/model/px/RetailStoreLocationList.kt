package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.newo2o.LocationListBySearch

/** Retail stores of an area or near a point (CDN getLocationListByArea / getLocationList, PX); a store as the search's. */
data class RetailStoreLocationList(@SerializedName("Data") val datum: Datum?) {
    data class Datum(@SerializedName("List") val lists: List<LocationListBySearch.Data.Location>?)
}
