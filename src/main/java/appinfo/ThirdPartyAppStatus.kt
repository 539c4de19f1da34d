package appinfo

import app.payment.bridge.BridgeMethod
import com.google.gson.annotations.SerializedName
import app.jsbridge.JsiHandler

/**
 * Registers this payload as the handler for the "Check3rdPartyAppStatus" bridge event under the
 * app info method.
 */
@JsiHandler(
    eventName = "Check3rdPartyAppStatus",
    method = BridgeMethod.AppInfo
)
data class ThirdPartyAppStatus(
    @SerializedName("appName")
    val appName: String
) {
    /**
     * Prints the event name rather than the class name.
     */
    override fun toString(): String = "Check3rdPartyAppStatus(appName=$appName)"
}

/** The page's installed-app query as the bridge's handler names it (ThirdPartyAppStatusHandler). */
typealias ThirdPartyAppStatusRequest = ThirdPartyAppStatus
