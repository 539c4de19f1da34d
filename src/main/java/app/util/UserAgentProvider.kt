package app.util

import android.content.Context
import android.os.Build

/**
 * The User-Agent the app's HTTP calls send: app package and version, then the Android release,
 * device model and build. Built once per process (UserAgentInterceptor caches it here).
 */
object UserAgentProvider {
    @JvmStatic
    var userAgent: String? = null

    @JvmStatic
    fun buildUserAgent(context: Context): String {
        val version = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull() ?: "0"
        return "${context.packageName}/$version (Linux; Android ${Build.VERSION.RELEASE}; ${Build.MODEL} Build/${Build.ID})"
    }
}
