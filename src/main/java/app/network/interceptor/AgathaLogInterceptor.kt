/*
 * Logs each request URL through AgathaLogger, tagged with the request resource type, then passes
 * the request on unchanged.
 */
package app.network.interceptor

import android.content.Context
import app.logging.ResourceType
import com.torlanix.base.agatha.AgathaLogger
import okhttp3.Interceptor
import okhttp3.Response

class AgathaLogInterceptor(context: Context) : Interceptor {

    /**
     * Created lazily on the first intercepted request, then reused for all later ones.
     */
    private val logger = lazy {
        AgathaLogger.create(context)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        logger.value.log(chain.request().url.toString(), ResourceType.Request.value)
        return chain.proceed(chain.request())
    }
}
