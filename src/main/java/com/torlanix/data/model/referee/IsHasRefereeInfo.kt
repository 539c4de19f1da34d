package com.torlanix.data.model.referee

import com.google.gson.annotations.SerializedName

/** The web API's referee answer (getIsHasReferee): ReturnCode ("API0001" on success) and the referee in Data. */
class IsHasRefereeInfo(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: HasRefereeInfo,
)

/**
 * The member's referee (the store staff member who recommended the app): whether there is one,
 * their name and store, and whether the binding came from the device's referral link (GUID).
 */
class HasRefereeInfo(
    @SerializedName("IsHasRefereeMan") val isHasRefereeMan: Boolean,
    @SerializedName("Name") val name: String?,
    @SerializedName("LocationName") val locationName: String?,
    @SerializedName("IsRefereeManBindFromGuid") val isRefereeManBindFromGuid: Boolean,
)
