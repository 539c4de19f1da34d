/*
 * Declares the contract that decides, per web request and scope, whether to intercept it.
 */
package app.pelmeto.urloverride

import android.webkit.WebResourceRequest

interface RequestInterceptor {
    fun shouldIntercept(scope: WebScope, request: WebResourceRequest?): Boolean
}
