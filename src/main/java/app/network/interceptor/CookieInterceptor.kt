/*
 * Attaches a Cookie header built by ConsentChecker to outgoing requests, caching the built string
 * in ConsentChecker.cachedCookie so it is shared across requests.
 */
package app.network.interceptor

import android.content.Context
import app.navigation.ConsentChecker
import okhttp3.Interceptor
import okhttp3.Response

class CookieInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // 使用快取的 Cookie，或在首次呼叫時建立
        if (ConsentChecker.cachedCookie.isEmpty()) {
            ConsentChecker.cachedCookie = ConsentChecker.buildCookie(context)
        }

        val cookie = ConsentChecker.cachedCookie

        // When the cookie is still empty, the original request is sent without a Cookie header.
        val newRequest = if (cookie.isNotEmpty()) {
            request.newBuilder()
                .addHeader("Cookie", cookie)
                .build()
        } else {
            request
        }
        return chain.proceed(newRequest)
    }
}
