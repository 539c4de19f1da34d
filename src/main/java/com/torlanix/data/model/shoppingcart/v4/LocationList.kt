package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * One pickup store of the cart's store list (app.shoppingcart.storeinfo.StoreInfoViewHolder): its
 * city and name (the row's title), address, and weekday and weekend opening hours.
 */
data class LocationList(
    @SerializedName("CityName") val cityName: String?,
    @SerializedName("Name") val name: String?,
    @SerializedName("Address") val address: String?,
    @SerializedName("NormalTime") val normalTime: String?,
    @SerializedName("WeekendTime") val weekendTime: String?,
)
