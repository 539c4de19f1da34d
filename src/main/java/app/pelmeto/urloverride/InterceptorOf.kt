package app.pelmeto.urloverride

import android.webkit.WebResourceRequest

/**
 * Shorthand for building an interceptor from a lambda (moved here from WebInterceptor.kt, whose
 * page helper waits on its page types). The request is nullable, as [RequestInterceptor] takes it.
 */
fun interceptorOf(lambda: (WebScope, WebResourceRequest?) -> Boolean): LambdaRequestInterceptor {
    return LambdaRequestInterceptor(lambda)
}

/** The same for a lambda that reads only the request (the cart's pay interceptors). */
fun interceptorOf(lambda: (WebResourceRequest?) -> Boolean): LambdaRequestInterceptor {
    return LambdaRequestInterceptor { _, request -> lambda(request) }
}
