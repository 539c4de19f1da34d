/*
 * Describes the backend host strings an app talks to, one per server role. Gson fills them from
 * JSON using the lowercase keys given in each @SerializedName.
 */
package app.config2

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class without calling its constructor, so a key missing from the JSON leaves
 * that property null even though its type is non-null.
 */
data class ServerConfig(
    @SerializedName("api2server") val api2Server: String,
    @SerializedName("apiserver") val apiServer: String,
    @SerializedName("appcdnserver") val appCdnServer: String,
    @SerializedName("appserver") val appServer: String,
    @SerializedName("cdnserver") val cdnServer: String,
    @SerializedName("cmsserver") val cmsServer: String,
    @SerializedName("ecouponserver") val eCouponServer: String,
    @SerializedName("graphqlserver") val graphQLServer: String,
    @SerializedName("trackserver") val trackServer: String,
    @SerializedName("webserver") val webServer: String,
    @SerializedName("ftsapiserver") val ftsApiServer: String,
)
