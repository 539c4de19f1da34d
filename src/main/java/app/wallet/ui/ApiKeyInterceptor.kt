/*
 * Rewrites each outgoing request to carry the publishable key header and a lang query parameter,
 * keeping any lang value the caller already set.
 */
package app.wallet.ui

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor to add API key and language to requests.
 */
internal class ApiKeyInterceptor(
    private val key: String,
    private val lang: String
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val urlBuilder = original.url.newBuilder()
        // Matches the name in any case, so an existing LANG or Lang also stops the default from
        // being added as a duplicate.
        val hasLangParam = original.url.queryParameterNames.any { it.equals("lang", ignoreCase = true) }
        if (!hasLangParam) {
            urlBuilder.addQueryParameter("lang", lang)
        }
        val newRequest = original.newBuilder()
            .addHeader("N1-PUBLISHABLE-KEY", key)
            .url(urlBuilder.build())
            .build()
        return chain.proceed(newRequest)
    }
}
