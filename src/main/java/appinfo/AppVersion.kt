/*
 * Marks a bridge handler object for the page's GetAppVersion event.
 */
package appinfo

import app.payment.bridge.BridgeMethod
import app.jsbridge.JsiHandler

@JsiHandler(
    eventName = "GetAppVersion",
    method = BridgeMethod.AppInfo
)
object AppVersion
