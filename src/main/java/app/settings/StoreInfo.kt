/*
 * store parses raw/info's storeRemoteConfig once, on first access, whereas minAppVersion asks
 * AppConfig again on every read.
 */
package app.settings

import com.google.gson.annotations.SerializedName

/** The store's remote settings (raw/info "storeRemoteConfig") and the minimum app version. */
object StoreInfo {

    class Store(val remoteConfig: Remote)

    data class Remote(
        @SerializedName("messageHeaders") val messageHeaders: Map<String, String> = emptyMap(),
        @SerializedName("cacheTtl") val cacheTtl: Int = 0,
        @SerializedName("layout") val layout: Int = 0,
    )

    /**
     * An absent or JSON-null entry yields Remote(): no headers, cacheTtl 0 and layout 0.
     */
    val store: Store by lazy { Store(InfoSettings.parse("storeRemoteConfig", Remote::class.java, Remote())) }

    object StoreInfoHolder {
        val minAppVersion: Int get() = AppConfig.getMinAppVersion()
    }
}
