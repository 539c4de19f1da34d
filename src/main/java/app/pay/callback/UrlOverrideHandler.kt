/*
 * Decides whether a web view navigation is taken over by the Alipay SDK. Each request URL goes to
 * the helper along with a new result handler.
 */
package app.pay.callback

import android.app.Activity
import android.webkit.WebResourceRequest
import app.pelmeto.urloverride.WebScope

class UrlOverrideHandler(
    private val state: AliPayProcessor,
    private val activity: Activity,
    private val onResult: (String) -> Unit,
    private val onFinish: () -> Unit,
) : (WebScope, WebResourceRequest?) -> Boolean {

    override fun invoke(webScope: WebScope, request: WebResourceRequest?): Boolean {
        // Until a launch event sets paymentPending, every URL is left to the web view; a null
        // request gives an empty URL.
        if (!state.paymentPending) return false
        val url = request?.url?.toString().orEmpty()
        return state.alipayHelper?.interceptPayUrl(
            url,
            AliPayPayUrlHandler(
                state = state,
                activity = activity,
                onResult = onResult,
                onFinish = onFinish,
            ),
        ) == true
    }
}
