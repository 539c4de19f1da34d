package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * A page of the stores where the cart can be picked up (ShoppingCartStoreListFragment):
 * "API0001" with the page's stores.
 */
data class LocationListForPickup(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val locationListForPickUpData: Data?,
) {
    data class Data(@SerializedName("LocationList") val locationLists: List<LocationList>?)
}
