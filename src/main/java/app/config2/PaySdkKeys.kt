package app.config2

import com.google.gson.annotations.SerializedName

/** The shop's pay SDK keys (the SelriVo SDK entry's option in appInformation.sdkList). */
data class PaySdkKeys(
    @SerializedName("appId") val appId: String? = null,
    @SerializedName("appKey") val appKey: String? = null,
)
