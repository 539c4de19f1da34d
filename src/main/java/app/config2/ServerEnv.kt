/*
 * Names one server environment and carries its ServerConfig under the JSON key domain.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class ServerEnv(
    @SerializedName("envName") val envName: String,
    @SerializedName("domain") val domain: ServerConfig,
)
