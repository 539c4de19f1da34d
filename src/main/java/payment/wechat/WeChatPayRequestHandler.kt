/*
 * Takes launch events from the JavaScript bridge. Each event's JSON is parsed into
 * LaunchWeChatPayEvent, its pay channel URL is stored on the processor for back presses, and its
 * launch URL, if present, is loaded on the processor's main-thread scope.
 */
package payment.wechat

import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import app.jsbridge.executor.BridgeExecutor
import app.payment.bridge.BridgeMethod
import json.JsonParser2
import kotlinx.coroutines.launch
import paymentevent.LaunchWeChatPayEvent

class WeChatPayRequestHandler(
    handler: JsiHandler?,
    private val owner: WeChatPayProcessor,
    private val loadUrl: (String) -> Unit
) : JsiRequest<LaunchWeChatPayEvent> {
    /**
     * Both are taken from the annotation and are null when none was found.
     */
    private val eventName: String?
    private val bridgeMethod: BridgeMethod?

    init {
        this.eventName = handler?.eventName
        this.bridgeMethod = handler?.method
    }

    override fun parse(json: String): LaunchWeChatPayEvent? {
        return JsonParser2.parse(json, LaunchWeChatPayEvent::class.java)
    }

    override fun handle(event: LaunchWeChatPayEvent?, type: String?): String? {
        val launchEvent = event as LaunchWeChatPayEvent?
        val payChannelUrl = launchEvent?.payChannelUrl ?: ""
        // Overwritten on every event, so a null event or a missing URL stores empty text.
        this.owner.currentUrl = payChannelUrl
        val launchUrl = launchEvent?.launchUrl
        if (launchUrl != null) {
            this.owner.scope.launch {
                ReceiverUrlCoroutine(
                    urlCallback = loadUrl,
                    url = launchUrl
                ).run()
            }
        }
        // No reply is returned to the page.
        return null
    }

    override fun bind(executor: BridgeExecutor) {
    }

    override val eventType: String?
        get() = this.eventName

    override val method: BridgeMethod?
        get() = this.bridgeMethod
}
