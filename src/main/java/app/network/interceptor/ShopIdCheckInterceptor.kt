/*
 * Compares the x-shop-id response header with AppConfig.getMinAppVersion() and records an
 * exception with code 91400 on mismatch, including the request URL; the response is returned
 * unchanged either way.
 */
package app.network.interceptor

import app.util.CrashLogger
import app.settings.AppConfig
import okhttp3.Interceptor
import okhttp3.Response

class ShopIdCheckInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestURL = originalRequest.url.toString()
        val response = chain.proceed(originalRequest)
        val xshopId = response.header("x-shop-id")
        // Responses without the header are not checked.
        if (xshopId != null) {
            if (AppConfig.getMinAppVersion().toString() != xshopId) {
                CrashLogger.getInstance().recordException2(
                    Exception(
                        "ErrorCode: 91400, Shop ID mismatch error : Expect" + AppConfig.getMinAppVersion().toString() + "but" + xshopId +
                            ", Request url: " + requestURL

                    )
                )
            }
        }

        return response
    }
}
