package app.config2

import com.google.gson.annotations.SerializedName

/** One entry of the settings' featureSettings, keyed by the FeatureType constant's name. */
data class FeatureSetting(
    @SerializedName("isEnabled") val isEnabled: Boolean = false,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("localizedNames") val localizedNames: Map<String, String>? = null,
    /** The feature's own value, e.g. the Facebook fan page's id. */
    @SerializedName("value") val value: String? = null,
)
