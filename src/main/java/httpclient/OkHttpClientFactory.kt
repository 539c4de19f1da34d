package httpclient

import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Builds the app's OkHttp clients (see ApiServiceInitializer and ImageLoader).
 * [interceptors] run as application interceptors in list order; [networkInterceptors] (Stetho,
 * SetCookieInterceptor) run on the network, so they see the headers and cookies actually sent and
 * received. appConfig is taken as Any because app.settings.AppConfig does not compile yet; no
 * member of it is read here.
 */
object OkHttpClientFactory {
    fun create(appConfig: Any, interceptors: List<Interceptor>, networkInterceptors: List<Interceptor>): OkHttpClient {
        val builder = OkHttpClient.Builder()
        interceptors.forEach { builder.addInterceptor(it) }
        networkInterceptors.forEach { builder.addNetworkInterceptor(it) }
        return builder.build()
    }
}
