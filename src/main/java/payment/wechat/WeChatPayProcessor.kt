/*
 * Builds the WeChat Pay handlers for the cart's web view, which share one activity, one
 * main-thread coroutine scope and the stored pay channel URL.
 */
package payment.wechat

import android.app.Activity
import app.jsbridge.JsiHandler
import app.pelmeto.urloverride.WebInterceptor
import app.pelmeto.urloverride.interceptorOf
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import paymentevent.LaunchWeChatPayEvent

class WeChatPayProcessor(
    host: ShoppingCartV2Activity,
    loadUrl: (String) -> Unit,
    getCurrentUrl: () -> String,
    clearHistory: () -> Unit
) {
    val activity: Activity = host
    /**
     * Written by the request handler on every launch event, and back presses read it.
     */
    var currentUrl: String = ""
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * The event name and bridge method come from a JsiHandler annotation on LaunchWeChatPayEvent,
     * or are null if it has none.
     */
    val receiver: WeChatPayRequestHandler = WeChatPayRequestHandler(
        LaunchWeChatPayEvent::class.annotations.firstOrNull { it is JsiHandler } as? JsiHandler,
        this,
        loadUrl
    )
    val urlOverrider: WebInterceptor = interceptorOf(WeChatPayUrlOverrider(this))
    val backPressHandler: BackPressHandler = BackPressHandler(getCurrentUrl, this, loadUrl, clearHistory)
    val redirectInterceptor: PayReturnUrlInterceptor = PayReturnUrlInterceptor(this, loadUrl, clearHistory)
}
