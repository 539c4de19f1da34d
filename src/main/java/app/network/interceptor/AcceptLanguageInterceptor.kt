/*
 * Adds an Accept-Language header to every outgoing request, taking the value from the locale
 * settings each time a request passes through this interceptor.
 */
package app.network.interceptor

import android.content.Context
import app.settings2.LocaleCurrencySettings
import okhttp3.Interceptor
import okhttp3.Response

class AcceptLanguageInterceptor(private val context: Context) : Interceptor {

    /**
     * Language code sent in the Accept-Language header, read from the locale settings.
     */
    private val langValue: String
        get() {
            // Settings are constructed on every read rather than kept in a field, so each request
            // reads the current language at the time it is sent.
            val localeCurrencySettings = LocaleCurrencySettings(context)
            return localeCurrencySettings.switchLanguage2
        }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequest = originalRequest
            .newBuilder()
            .addHeader("Accept-Language", langValue)
            .build()
        return chain.proceed(newRequest)
    }
}
