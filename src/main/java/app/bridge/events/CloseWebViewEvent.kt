package app.bridge.events

import app.jsbridge.JsiHandler
import app.payment.bridge.BridgeMethod

/**
============================= 從 js 向 app 觸發 =============================

關閉當前 WebView
 */
@JsiHandler(eventName = "CloseWebView", method = BridgeMethod.TriggerApp)
object CloseWebViewEvent
