package app.navigation

import app.resource.AppContextHolder

/** App facts the API calls send along. */
object ToastUtils {
    /** The installed app's version name ("" when the package manager does not know it). */
    @JvmStatic
    fun getAppVersionName(): String {
        val context = AppContextHolder.context
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
