/*
 * Exposes the app-version request to the JS bridge by passing every call to an
 * AppVersionInfoHandler built with the same user agent. The event name, method, parsing, handling
 * and binding all come from that handler. `process` keeps the `TPDTalsaRoException` contract of
 * `JsiRequest` and forwards its message and callback id unchanged.
 */
package app.bridge

import app.jsbridge.JsiRequest
import webbridge.BridgeExecutor
import tech.cherri.tpdirect.exception.TPDTalsaRoException

class AppVersionInfoBridge(browserUserAgent: String?) : JsiRequest<appinfo.AppVersion> {

    private val handler = AppVersionInfoHandler(browserUserAgent)

    override val eventType get() = handler.eventType
    override val method get() = handler.method

    override fun parse(json: String) = handler.parse(json)

    @Throws(TPDTalsaRoException::class)
    override fun process(message: String?, callbackId: String?) =
        handler.process(message, callbackId)

    override fun handle(rawInput: appinfo.AppVersion?, callbackId: String?): String =
        handler.handle(rawInput = rawInput, callbackId = callbackId)

    override fun bind(executor: BridgeExecutor) = handler.bind(executor)
}
