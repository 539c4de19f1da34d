/*
 * Models a shop's app configuration as nested objects that Gson parses from JSON. It combines a
 * ServerConfig with module, permission, debug and third-party SDK settings.
 */
package app.config2

import com.google.gson.annotations.SerializedName

/**
 * modules becomes a map keyed by the JSON object's member names, and Gson rejects a duplicated key
 * there with a JsonSyntaxException.
 */
data class ShopConfig(
    @SerializedName("appInformation") val appInformation: AppInformation,
    @SerializedName("colorFlavor") val colorFlavor: String,
    @SerializedName("debug") val debug: Debug,
    @SerializedName("enableDexGuard") val enableDexGuard: Boolean,
    @SerializedName("extraPermissions") val extraPermissions: List<String>,
    @SerializedName("modules") val modules: Map<String, ModuleConfig>,
    @SerializedName("replaceGitVersion") val replaceGitVersion: Boolean,
    @SerializedName("serverConfig") val serverConfig: ServerConfig,
    @SerializedName("thirdPartySDKInfoList") val thirdPartySDKInfoList: List<ThirdPartySDKInfo>,
) {
    /**
     * One entry of thirdPartySDKInfoList. option is its only nullable field, so a missing option
     * is expected, while name and isEnable are read as given.
     */
    data class ThirdPartySDKInfo(
        @SerializedName("name") val name: String,
        @SerializedName("isEnable") val isEnable: Boolean,
        @SerializedName("option") val option: String?,
    )
}
