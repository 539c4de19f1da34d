/*
 * For each request, when both feature flags are on, enqueues a KeepSessionAliveWorker and inspects
 * the response for a logout return code. The remote login check list maps URL path patterns to an
 * expected code. The response JSON's ReturnCode, read from the data object for GraphQL hosts, is
 * compared against that code. On a match the session's logout handler is reset and invoked, and
 * the response is rewritten to status 503.
 */
package app.network.interceptor

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import com.torlanix.base.work.KeepSessionAliveWorker
import app.settings.AppConfig
import app.sync.FlagReader
import app.sync.WorkSyncConfig
import app.helper.FeatureFlags
import app.navigation.SessionProvider
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject
import java.net.URL
import java.util.regex.Pattern

class KeepAliveInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestURL = request.url.toString()

        // Disabled flags or a URL matching the keepalive pattern skip all session handling and
        // forward the request as is.
        if (!FlagReader.isFlagEnabled() || !FeatureFlags.isEnabled()
            || Pattern.compile("(?i)keepalive").matcher(requestURL).matches()
        ) {
            return chain.proceed(chain.request())
        }

        val workSyncConfig = WorkSyncConfig(context)
        val keepSessionAliveRequest: OneTimeWorkRequest.Builder =
            OneTimeWorkRequest.Builder(KeepSessionAliveWorker::class.java)
                .setConstraints(workSyncConfig.constraints)
        // KEEP leaves an already pending keep-alive job in place, so a burst of requests enqueues
        // only one worker.
        workSyncConfig.workManager
            .enqueueUniqueWork(
                "session_manager_keep_alive",
                ExistingWorkPolicy.KEEP,
                keepSessionAliveRequest.build()
            )

        val response = chain.proceed(request)
        // peekBody copies the body without consuming it, so the caller can still read the original
        // response.
        val responseBody = response.peekBody(Long.MAX_VALUE).string()

        var expectCodeNumberStartWithSeven: String? = null
        val loginCheckItems = AppConfig.getRemoteConfig().sessionManagementLoginCheckList
        // The first entry whose path occurs anywhere in the URL, case-insensitively, wins; the
        // path is used as a regex fragment.
        for (loginCheckItem in loginCheckItems) {
            val regex = ".*(?i)${loginCheckItem.path}.*"
            val pattern = Pattern.compile(regex)
            if (pattern.matcher(requestURL).matches()) {
                expectCodeNumberStartWithSeven = loginCheckItem.logoutReturnCode
                break
            }
        }

        var returnCode: String? = null
        var jsonObject: JSONObject? = null

        try {
            // A non-JSON body leaves jsonObject null, so returnCode stays null and cannot equal a
            // configured code.
            jsonObject = JSONObject(responseBody)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        try {
            if (jsonObject != null) {
                val urlObj = URL(requestURL)
                if (urlObj.host != null) {
                    // Hosts containing the GraphQL server prefix carry ReturnCode inside a data
                    // object; other responses carry it at the top level.
                    if (urlObj.host.indexOf(AppConfig.graphQLServerPrefs) >= 0) {
                        val dataObj = jsonObject.getJSONObject("data")
                        returnCode = dataObj?.getString("ReturnCode")
                    } else {
                        returnCode = jsonObject.getString("ReturnCode")
                    }
                } else {
                    returnCode = jsonObject.getString("ReturnCode")
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        // Without a matching check entry there is no logout, whatever ReturnCode says.
        val isLogout = expectCodeNumberStartWithSeven?.let { it == returnCode } ?: false

        if (isLogout) {
            val logoutHandler = SessionProvider.getSessionInfo().getLogoutHandler()
            logoutHandler.reset()
            logoutHandler.logout(context)
        }

        return if (isLogout) {
            response
                .newBuilder()
                .code(503)
                .message("session ended, should be logout")
                .build()
        } else {
            response
        }
    }
}
