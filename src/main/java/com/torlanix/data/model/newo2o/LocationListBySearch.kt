/*
 * Gson model of a location search reply: an outer envelope with return code and message wraps a
 * nullable Data, which holds a total count and a list of locations, each with contact, city,
 * coordinates, hours and availability flags.
 */
package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

data class LocationListBySearch(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Data")
    val data: Data?,
    @SerializedName("Message")
    val message: String?
) {
    /**
     * Reached only through the outer nullable data property, so callers must handle its absence
     * before reading the count or list.
     */
    data class Data(
        @SerializedName("TotalCount")
        val totalCount: Int,
        @SerializedName("LocationList")
        val locationList: List<Location>
    ) {
        /**
         * Coordinates arrive as strings rather than numbers, so callers must parse them; opening
         * hours come as three separate text fields, and two booleans mark pickup and retail-store
         * availability.
         */
        data class Location(
            @SerializedName("Id")
            val id: Int,
            @SerializedName("Name")
            val name: String,
            @SerializedName("TelPrepend")
            val telPrepend: String,
            @SerializedName("Tel")
            val tel: String,
            @SerializedName("Address")
            val address: String,
            @SerializedName("CityId")
            val cityId: Int,
            @SerializedName("CityName")
            val cityName: String,
            @SerializedName("AreaId")
            val areaId: Int,
            @SerializedName("Longitude")
            val longitude: String,
            @SerializedName("Latitude")
            val latitude: String,
            @SerializedName("NormalTime")
            val normalTime: String,
            @SerializedName("WeekendTime")
            val weekendTime: String,
            @SerializedName("OperationTime")
            val operationTime: String,
            @SerializedName("IsAvailableLocationPickup")
            val isAvailableLocationPickup: Boolean,
            @SerializedName("IsEnableRetailStore")
            val isEnableRetailStore: Boolean,
        )
    }
}
