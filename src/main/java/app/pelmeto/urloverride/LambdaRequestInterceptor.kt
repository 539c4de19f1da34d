package app.pelmeto.urloverride

import android.webkit.WebResourceRequest

class LambdaRequestInterceptor(
    private val onUrlOverride: (WebScope, WebResourceRequest?) -> Boolean
): RequestInterceptor {
    /** For a lambda that reads only the request (the cart's pay interceptors). */
    constructor(onRequest: (WebResourceRequest?) -> Boolean) : this({ _, request -> onRequest(request) })

    /**
     * Adapts a plain function to the interface so callers can pass a lambda.
     */
    override fun shouldIntercept(scope: WebScope, request: WebResourceRequest?): Boolean {
        return onUrlOverride.invoke(scope, request)
    }
}
