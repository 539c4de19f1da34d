package app.shoppingcart.action

import app.bridge.events.RequestInstall3rdPartyAppEvent
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import kotlin.reflect.full.findAnnotation

/**
 * Open the app store to download
 * */
class MarketLinkProxy(context: ShoppingCartV2Activity) : JsiRequest<RequestInstall3rdPartyAppEvent> by MarketLinkAction(
    RequestInstall3rdPartyAppEvent::class.findAnnotation<JsiHandler>(),
    context
)
