/*
 * Exposes JavaScript-callable entry points for a WebView page and routes them through the
 * inherited JsiDispatcher machinery. getAppInfo notifies the listener, parses the parameter, then
 * takes the first handler whose method is AppInfo and whose event type equals the parsed one. It
 * binds that handler to the executor and hands it the payload data serialized to JSON (null when
 * absent) plus the request code. With no matching handler it returns null to the page.
 */
package app.payment.bridge

import android.webkit.JavascriptInterface
import app.jsbridge.JsiDispatcher
import bridgelistener.BridgeCallback
import webbridge.BridgeExecutor
import app.jsbridge.JsiRequest
import web.session.toJson2
import kotlin.Throws
import tech.cherri.tpdirect.exception.TPDTalsaRoException

class WebPaymentBridge : JsiDispatcher {
    constructor(executor: BridgeExecutor, callback: BridgeCallback?) : super(executor, callback)

    // Answers synchronously with the result of the handler registered for this method and event type.
    @JavascriptInterface
    @Throws(TPDTalsaRoException::class)
    fun getAppInfo(param: String?): String? { val targetMethod = BridgeMethod.AppInfo; this.listener?.onCall(targetMethod, param); val payload = parsePayload(param); var handler: JsiRequest<*>; val iterator = this.handlers.iterator(); while (true) { if (!iterator.hasNext()) { return null }; handler = iterator.next(); if (handler.method != targetMethod) { continue }; if (handler.eventType != payload.eventType) { continue }; break }; val matched: JsiRequest<*> = handler; var json: String? = null; matched.bind(this.executor); val data = payload.data; if (data != null) { json = toJson2(data) }; return matched.process(json, payload.requestCode) }
    /**
     * These four entry points return nothing to JavaScript; each passes only its own BridgeMethod
     * value and the raw parameter string to dispatchEvent.
     */
    @JavascriptInterface
    @Throws(TPDTalsaRoException::class)
    fun payment(param: String?) { dispatchEvent(BridgeMethod.Payment, param) }
    @JavascriptInterface
    @Throws(TPDTalsaRoException::class)
    fun sendTracking(param: String?) { dispatchEvent(BridgeMethod.Tracking, param) }
    @JavascriptInterface
    @Throws(TPDTalsaRoException::class)
    fun setApp(param: String?) { dispatchEvent(BridgeMethod.SetApp, param) }
    @JavascriptInterface
    @Throws(TPDTalsaRoException::class)
    fun triggerApp(param: String?) { dispatchEvent(BridgeMethod.TriggerApp, param) }
}
