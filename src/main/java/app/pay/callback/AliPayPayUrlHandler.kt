/*
 * Acts on the outcome of an intercepted Alipay URL. An empty result opens a web view route and
 * finishes the activity; any other result is loaded and then followed by the finish callback on
 * the processor's scope.
 */
package app.pay.callback

import android.app.Activity
import app.bundle.MyTelriNexArgsFactory
import app.intent.RouteFactory
import app.router.webViewContentRoute
import com.torlanix.base.router.args.WebActivityArgs
import kotlinx.coroutines.launch

class AliPayPayUrlHandler(
    private val state: AliPayProcessor,
    private val activity: Activity,
    private val onResult: (String) -> Unit,
    private val onFinish: () -> Unit,
) : (Boolean, String) -> Unit {

    override fun invoke(success: Boolean, resultUrl: String) {
        // On failure it falls back to the URL stored by the event handler, so success=false with a
        // stored "" takes the empty branch.
        val result = if (success) resultUrl else state.resultUrl

        if (result.isEmpty()) {
            RouteFactory.webViewContentRoute(
                args = WebActivityArgs("com.torlanix.base.router.args.MyTelriNex", MyTelriNexArgsFactory.createBundle(null)),
            ).navigate(activity, null)
            activity.finish()
        } else {
            state.scope.launch {
                onResult(result)
                onFinish()
            }
        }
    }
}
