package analytics

import android.content.Context
import android.os.Build
import app.settings.AppConfig

/**
 * The app and device facts [CheckoutAnalytics] stamps on every event it collects: shop, app
 * version, platform and device.
 */
class AppSettings {

    /** Fields for the tracking server; the app version is read from the package, "" if unknown. */
    fun fields(context: Context): Map<String, String> {
        val appVersion = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        return mapOf(
            "shop_id" to AppConfig.getShopId().toString(),
            "app_ver" to appVersion,
            "os" to "Android",
            "os_ver" to Build.VERSION.RELEASE.orEmpty(),
            "device" to Build.MODEL.orEmpty()
        )
    }
}
