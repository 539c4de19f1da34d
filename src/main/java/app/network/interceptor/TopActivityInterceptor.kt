/*
 * Starts a ResponseReporter while a request is in flight if the app's own top task shows a
 * monitored page, then cancels the reporter's job once the response arrives. Requests to the log
 * upload endpoint are excluded. The reporter receives the page's simple class name, the request, a
 * lazy view of the response and two thresholds from the remote config.
 */
package app.network.interceptor

import android.app.ActivityManager
import android.content.Context
import com.torlanix.WelcomePageActivity
import monitor.ResponseReporter
import app.settings.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import okhttp3.Interceptor
import okhttp3.Response

class TopActivityInterceptor(
    private val context: Context
) : Interceptor {
    private val monitoredPageNames = listOf(WelcomePageActivity::class.java.name)
    private val sampleSize = AppConfig.getRemoteConfig().monitorApiResponseTimeWarningThreshold
    private val intervalSeconds = AppConfig.getRemoteConfig().monitorApiResponseTimeCriticalThreshold
    /**
     * Shared scope for all reporters; SupervisorJob keeps one failed reporter from cancelling the
     * others.
     */
    private val scope = CoroutineScope(SupervisorJob())

    override fun intercept(chain: Interceptor.Chain): Response {
        var response: Response? = null
        val request = chain.request()

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val topActivity =
            activityManager.getRunningTasks(100).firstOrNull {
                it.topActivity?.packageName == context.packageName
            }?.topActivity

        var reporter: ResponseReporter? = null
        if (!request.url.toString().contains("/agatha/v1/logs", ignoreCase = true) &&
            (topActivity?.className) != null &&
            topActivity.className in monitoredPageNames
        ) {
            reporter = ResponseReporter(
                context,
                topActivity.className.split(".").last(),
                scope,
                request,
                { response },
                sampleSize,
                intervalSeconds
            )
            reporter.start()
        }
        response = chain.proceed(request)
        reporter?.job?.cancel()
        return response!!
    }


}
