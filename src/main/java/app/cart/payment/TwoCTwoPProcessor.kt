/*
 * Holds the state shared by the 2C2P flow: a main-thread scope, the bridge receiver, and a URL
 * interceptor. The receiver sets paymentFinished when the launch event arrives. Until that flag is
 * set, the interceptor returns false for every request. After that, alipayhk URLs are opened
 * through an external view route started in a new task, and the interceptor returns true for them.
 */
package app.cart.payment

import android.content.Intent
import app.intent.RouteFactory
import app.jsbridge.JsiHandler
import app.pelmeto.callbacks.LoadUrlReferenceFive
import app.pelmeto.urloverride.UrlOverrider
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import paymentevent.Launch2C2PEvent

internal class TwoCTwoPProcessor(
    private val context: ShoppingCartV2Activity,
    loadUrl: LoadUrlReferenceFive
) {
    val scope = CoroutineScope(Dispatchers.Main)
    val receiver = TwoCTwoPBridge(
        annotation = Launch2C2PEvent::class.annotations.filterIsInstance<JsiHandler>().firstOrNull(),
        processor = this,
        callback = loadUrl
    )

    /**
     * Starts false and is set true only by TwoCTwoPBridge.handle. Nothing in this class resets it.
     */
    var paymentFinished = false
    val urlInterceptor = UrlOverrider { request ->
        if (!paymentFinished) {
            return@UrlOverrider false
        }

        val url = request?.url?.toString() ?: ""
        // The match is case-insensitive anywhere in the URL. Every other URL gives false.
        return@UrlOverrider when {
            url.contains("alipayhk://", ignoreCase = true) -> {
                RouteFactory.externalDestinationRoute(
                    dataUrl = url,
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK,
                    action = Intent.ACTION_VIEW,
                    requestCode = 20
                ).navigate(context, null)
                true
            }
            else -> false
        }
    }
}
