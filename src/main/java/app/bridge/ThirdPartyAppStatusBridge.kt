/*
 * Exposes the third-party-app-status request to the JS bridge by forwarding every member to a
 * `ThirdPartyAppStatusHandler` built from the same cart activity. Event name and method come from
 * the handler's annotation lookup, which makes them nullable here. `process` keeps the
 * `TPDTalsaRoException` declaration and passes the message and callback id through unchanged.
 */
package app.bridge

import app.jsbridge.JsiRequest
import app.payment.bridge.BridgeMethod
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import webbridge.BridgeExecutor
import tech.cherri.tpdirect.exception.TPDTalsaRoException

class ThirdPartyAppStatusBridge(context: ShoppingCartV2Activity) : JsiRequest<appinfo.ThirdPartyAppStatusRequest> {
    private val handler = ThirdPartyAppStatusHandler(context)

    override val eventType: String?
        get() = handler.eventType
    override val method: BridgeMethod?
        get() = handler.method

    override fun parse(json: String) = handler.parse(json)

    @Throws(TPDTalsaRoException::class)
    override fun process(message: String?, callbackId: String?) =
        handler.process(message, callbackId)

    override fun handle(rawInput: appinfo.ThirdPartyAppStatusRequest?, callbackId: String?): String? =
        handler.handle(rawInput = rawInput, callbackId = callbackId)

    override fun bind(executor: BridgeExecutor) = handler.bind(executor)
}
