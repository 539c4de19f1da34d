/*
 * Holds the state of one Alipay flow for the cart activity and builds the two objects that use it.
 * eventHandler records the launch event and loads its URL. urlOverrider intercepts web navigation
 * while a payment is pending. Both receive the same loadUrl callback, and scope runs their
 * callbacks on the main thread.
 */
package app.pay.callback

import app.jsbridge.JsiHandler
import app.settings.AppConfig
import app.settings.AppEnvironment
import app.pelmeto.callbacks.ClearHistoryReferenceFour
import app.pelmeto.callbacks.LoadUrlReferenceFour
import app.pelmeto.urloverride.UrlOverrider
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.reflect.full.findAnnotation
import paymentevent.LaunchAliPayEvent

class AliPayProcessor(
    host: ShoppingCartV2Activity,
    loadUrl: LoadUrlReferenceFour,
    clearHistory: ClearHistoryReferenceFour,
) {
    internal val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Created only when the environment derived from the language code is Hk; otherwise it is null
     * and every URL override returns false.
     */
    internal val alipayHelper = AppEnvironment.fromType(AppConfig.languageCode)
        .takeIf { it == AppEnvironment.Hk }
        ?.let { AliPayHelper(host) }
    /**
     * Written by the event handler and read as the fallback result when interception reports
     * failure.
     */
    var resultUrl: String = ""
    var paymentPending = false

    val urlOverrider = UrlOverrider(
        onUrlOverride = UrlOverrideHandler(
            state = this,
            activity = host,
            onResult = loadUrl,
            onFinish = clearHistory,
        ),
    )

    val eventHandler = AliPayEventHandler(
        handler = LaunchAliPayEvent::class.findAnnotation<JsiHandler>(),
        state = this,
        callback = loadUrl,
    )
}
