/*
 * Appends shopId and lang query parameters to every request URL before forwarding it.
 */
package app.network.interceptor

import android.content.Context
import app.settings.AppConfig
import app.settings2.LocaleCurrencySettings
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class QueryParamInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val originalHttpUrl: HttpUrl = originalRequest.url

        val queryParameterNames = originalRequest.url.queryParameterNames
        val url = originalHttpUrl.newBuilder()
        var hasShopId = false
        // shopId is added only when no parameter of that name exists in any letter case, so a
        // value supplied by the caller is kept.
        for (queryParameterName in queryParameterNames) {
            if (queryParameterName.equals("shopId", ignoreCase = true)) {
                hasShopId = true
                break
            }
        }
        if (!hasShopId) {
            url.addQueryParameter("shopId", AppConfig.getMinAppVersion().toString())
        }
        // lang is appended unconditionally; if the URL already has one, the request carries both
        // values.
        url.addQueryParameter("lang", LocaleCurrencySettings(context).switchLanguage2)

        return chain.proceed(
            originalRequest.newBuilder().url(url.build()).build()
        )
    }
}
