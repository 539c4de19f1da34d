package app.navigation

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.resource.AppContextHolder

/** App facts the API calls send along. */
object ToastUtils {
    /** Whether the app may show notifications (the push token is registered only then). */
    @JvmStatic
    fun canShow(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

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

    /** Notes in the crash log that a text could not be masked (MaskEditText shows it unmasked). */
    @JvmStatic
    fun reportError() = app.util.CrashLogger.instance.log("MaskEditText: masking the text failed")
}
