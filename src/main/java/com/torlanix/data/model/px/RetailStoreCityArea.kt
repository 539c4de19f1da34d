package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

/** The cities with retail stores and their areas (CDN getCityAreaList, PX). */
data class RetailStoreCityArea(@SerializedName("Data") val cityAreaListData: CityAreaListData?) {
    data class CityAreaListData(@SerializedName("List") val lists: List<City>?)

    data class City(
        @SerializedName("Title") val title: String,
        @SerializedName("AreaList") val cityAreaDataAreaLists: List<Area>?,
    )

    data class Area(@SerializedName("Id") val id: Int, @SerializedName("Title") val title: String)
}
