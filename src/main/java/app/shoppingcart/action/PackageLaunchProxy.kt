package app.shoppingcart.action

import app.bridge.events.Launch3rdPartyAppEvent
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import kotlin.reflect.full.findAnnotation

/**
 * Open the corresponding app
 * */
class PackageLaunchProxy(context: ShoppingCartV2Activity) : JsiRequest<Launch3rdPartyAppEvent> by PackageLaunchAction(
    Launch3rdPartyAppEvent::class.findAnnotation<JsiHandler>(),
    context
)
