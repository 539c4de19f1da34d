package com.torlanix.data.model.referee

import com.google.gson.annotations.SerializedName

/**
 * The answer to binding the member just signed in to the store and employee of a referral code
 * they scanned (the after-login load): API0001 with how the member came to the shop
 * ([Data.registerType]), or API0008 when the member already had a referee, who is given instead.
 */
data class RefereeInsert(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: Data? = null,
) {
    data class Data(
        @SerializedName("LocationName") val locationName: String? = null,
        @SerializedName("Name") val name: String? = null,
        @SerializedName("RegisterType") val registerType: RefereeRegisterType? = null,
    )
}
