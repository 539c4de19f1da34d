/*
 * Builds the OkHttp interceptor lists that the network clients install: one main chain with
 * optional pieces switched on by the caller's flags, and a debug list that stays empty unless a
 * config or debug flag is on. createInterceptors fixes the order in which interceptors are
 * appended, and OkHttp runs interceptors in list order on the way out and in reverse on the way
 * back. Each call returns a new mutable list, so a caller may append to it without affecting other
 * clients.
 */
package app.api.init

import android.content.Context
import android.os.Build
import app.debug.DebugMode
import app.network.interceptor.AcceptLanguageInterceptor
import app.network.interceptor.AgathaLogInterceptor
import app.network.interceptor.CookieInterceptor
import app.network.interceptor.HibernationInterceptor
import app.network.interceptor.KeepAliveInterceptor
import app.network.interceptor.QueryParamInterceptor
import app.network.interceptor.ShopIdCheckInterceptor
import app.network.interceptor.TopActivityInterceptor
import app.network.interceptor.UserAgentInterceptor
import app.settings.AppConfig
import com.facebook.stetho.okhttp3.StethoInterceptor
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

object HttpInterceptors {

    fun createInterceptors(
        context: Context,
        showLog: Boolean,
        showTopRunningActivity: Boolean,
        isRetryInterceptorNeeded: Boolean
    ): ArrayList<Interceptor> {
        val interceptors = ArrayList<Interceptor>()
        interceptors.add(AgathaLogInterceptor(context))
        interceptors.add(KeepAliveInterceptor(context))
        interceptors.add(CookieInterceptor(context))
        interceptors.add(UserAgentInterceptor(context))
        interceptors.add(AcceptLanguageInterceptor(context))
        // This flag adds only QueryParamInterceptor, placed before ShopIdCheckInterceptor.
        if (isRetryInterceptorNeeded) {
            interceptors.add(QueryParamInterceptor(context))
        }
        interceptors.add(ShopIdCheckInterceptor())
        if (showLog) {
            // At BODY level the logger records headers and full request and response bodies; it
            // sits after the interceptors above, so if the list is installed in order it logs the
            // request as they left it.
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
            interceptors.add(loggingInterceptor)
        }
        interceptors.add(HibernationInterceptor(context))
        // TopActivityInterceptor, when requested, is always the last entry in the list.
        if (showTopRunningActivity) {
            interceptors.add(TopActivityInterceptor(context))
        }
        return interceptors
    }

    fun getDebugInterceptors(): ArrayList<Interceptor> {
        val interceptors = ArrayList<Interceptor>()
        val debugInterceptors = ArrayList<Interceptor>()
        // Stetho is added when either flag is on; with both off the returned list is empty.
        if (AppConfig.isSocialFlagEnabled() || DebugMode.isEnabled()) {
            if ("robolectric" != Build.FINGERPRINT) {
                // not added when running under Robolectric
                debugInterceptors.add(StethoInterceptor())
            }
        }
        interceptors.addAll(debugInterceptors)
        return interceptors
    }

}
