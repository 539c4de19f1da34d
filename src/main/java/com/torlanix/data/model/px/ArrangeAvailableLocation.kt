/*
 * Gson maps the arrangeAvailableLocation answer into these nested types; the return code stays raw
 * text for AvailableLocationReturnCode.from to match, and the store sits under LocationInfo.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

/**
 * The retail store arranged for the member's address (arrangeAvailableLocation): the outcome
 * (AvailableLocationReturnCode's names) and the store.
 */
data class ArrangeAvailableLocation(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("LocationInfo") val locationInfo: LocationInfo?,
) {
    /**
     * Every field is nullable, so a partial store still parses, and a null isEnableRetailStore is
     * neither true nor false.
     */
    data class LocationInfo(
        @SerializedName("LocationId") val locationId: Int?,
        @SerializedName("LocationName") val locationName: String?,
        @SerializedName("LocationOuterCode") val locationOuterCode: String?,
        @SerializedName("IsEnableRetailStore") val isEnableRetailStore: Boolean?,
        @SerializedName("AddressComponents") val addressComponents: AddressComponents?,
    )

    /**
     * The store's address comes one level down, under FullAddress.
     */
    data class AddressComponents(@SerializedName("FullAddress") val fullAddress: String?)
}
