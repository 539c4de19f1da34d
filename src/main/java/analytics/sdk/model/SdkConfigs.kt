/*
 * Holds per-SDK option settings that Gson reads from JSON. Every field is nullable and defaults to
 * null, so a key missing from the JSON leaves its field null.
 */
package analytics.sdk.model

import com.google.gson.annotations.SerializedName

/* The option JSON of each sdkList entry (AppInformation.SdkInfo.option), parsed with Gson. */

data class ClaritySdkConfig(
    @SerializedName("projectId") val projectId: String? = null,
)

/**
 * Each property reads the JSON key of exactly the same name, as its SerializedName gives it.
 */
data class EmarsysSdkConfig(
    @SerializedName("applicationCode") val applicationCode: String? = null,
    @SerializedName("merchantId") val merchantId: String? = null,
    @SerializedName("sdkKey") val sdkKey: String? = null,
    @SerializedName("settingValue") val settingValue: String? = null,
)

data class InsiderSdkConfig(
    @SerializedName("insiderPartnerName") val insiderPartnerName: String? = null,
)

data class QuantumGraphSdkConfig(
    @SerializedName("apiKey") val apiKey: String? = null,
    @SerializedName("userId") val userId: String? = null,
)
