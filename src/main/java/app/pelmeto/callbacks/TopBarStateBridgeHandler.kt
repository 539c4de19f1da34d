/*
 * Applies a header back-action event from the bridge to the shopping cart activity's top bar. The
 * icon goes to headerBackAction, and the action source goes to the top bar state holder.
 */
package app.pelmeto.callbacks

import webbridge.BridgeExecutor
import app.header.actions.HeaderBackAction
import app.header.actions.HeaderBackSource
import app.header.actions.SetHeaderBackActionEvent
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import json.JsonParser2
import app.payment.bridge.BridgeMethod
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

internal class TopBarStateBridgeHandler(jsiHandler: JsiHandler?, private val activity: ShoppingCartV2Activity) :
    JsiRequest<SetHeaderBackActionEvent> {
    private val eventName = jsiHandler?.eventName
    private val bridgeMethod = jsiHandler?.method

    override fun handle(result: SetHeaderBackActionEvent?, version: String?): String? {
        // A null event or a missing icon falls back to Back.
        activity.headerBackAction.value = result?.icon ?: HeaderBackAction.Back
        // A missing action likewise falls back to JsiBack, and no reply is returned.
        activity.topBarStateHolder.backSource = result?.action ?: HeaderBackSource.JsiBack
        return null
    }

    /**
     * bind ignores the executor.
     */
    override fun bind(executor: BridgeExecutor) {}
    override val eventType: String? get() = eventName
    override val method: BridgeMethod? get() = bridgeMethod
    override fun parse(json: String): SetHeaderBackActionEvent? =
        JsonParser2.parse(json, SetHeaderBackActionEvent::class.java)
}
