package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

/** The retail stores that can deliver to an area, with their distance (getArrangeableLocationList). */
data class ArrangeableLocationList(@SerializedName("Data") val data: List<ArrangeableLocation>?) {
    data class ArrangeableLocation(
        @SerializedName("LocationName") val locationName: String,
        @SerializedName("LocationId") val locationId: Int,
        @SerializedName("Distance") val distance: Int,
    )
}
