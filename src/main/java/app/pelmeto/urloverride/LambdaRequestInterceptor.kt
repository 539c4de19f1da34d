package app.pelmeto.urloverride

import android.webkit.WebResourceRequest

class LambdaRequestInterceptor(
    private val callback: (WebScope, WebResourceRequest?) -> Boolean
): RequestInterceptor {
    /**
     * Adapts a plain function to the interface so callers can pass a lambda.
     */
    override fun shouldIntercept(scope: WebScope, request: WebResourceRequest?): Boolean {
        return callback.invoke(scope, request)
    }
}
