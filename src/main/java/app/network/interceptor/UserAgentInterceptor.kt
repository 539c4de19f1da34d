/*
 * Adds a User-Agent header to each request, building the string once and caching it in
 * UserAgentProvider.userAgent for all later requests.
 */
package app.network.interceptor

import android.content.Context
import app.util.UserAgentProvider
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Locking on the provider class makes concurrent first requests build the user agent only
        // once; later requests read the cached value under the same lock.
        val userAgent = synchronized(UserAgentProvider::class.java) {
            if (context == null) {
                throw NullPointerException("Context cannot be null")
            }
            if (UserAgentProvider.userAgent == null) {
                UserAgentProvider.userAgent = UserAgentProvider.buildUserAgent(context)
            }
            UserAgentProvider.userAgent!!
        }

        val newRequest = request.newBuilder()
            .addHeader("User-Agent", userAgent)
            .build()

        return chain.proceed(newRequest)
    }
}
