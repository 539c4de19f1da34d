/*
 * Describes an app build's identity, its Facebook and link settings, its shop and version, and the
 * third-party SDKs it carries. Each property is bound to a JSON key of the same name through
 * @SerializedName.
 */
package app.config2

import com.google.gson.annotations.SerializedName

/**
 * sdkList defaults to an empty list when the constructor is called without it, so code that builds
 * this class directly gets no SDKs.
 */
data class AppInformation(
    @SerializedName("appName")
    val appName: String,
    @SerializedName("bundleId")
    val bundleId: String,
    @SerializedName("faceBookRefScheme")
    val faceBookRefScheme: String,
    @SerializedName("fbAppId")
    val fbAppId: String,
    @SerializedName("fbClientToken")
    val fbClientToken: String,
    @SerializedName("packageName")
    val packageName: String,
    @SerializedName("refScheme")
    val refScheme: String,
    @SerializedName("pushScheme")
    val pushScheme: String,
    @SerializedName("shopId")
    val shopId: Int,
    @SerializedName("versionCode")
    val versionCode: Int,
    @SerializedName("versionName")
    val versionName: String,
    @SerializedName("sdkList")
    val sdkList: List<SdkInfo> = emptyList(),
) {
    /** One third-party SDK: on when [isEnable]; [option] is its own settings as a JSON text. */
    data class SdkInfo(
        @SerializedName("name") val name: String = "",
        @SerializedName("isEnable") val isEnable: Boolean = false,
        @SerializedName("option") val option: String? = null,
    )
}
