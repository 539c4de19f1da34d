/*
 * Decides whether links may open in a Custom Tabs browser: isCustomTabsSupported first checks the
 * platform and settings flags from AppConfig, and only then asks queryCustomTabsBrowsers to scan
 * installed packages.
 */
package member.dialog

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import app.settings.AppConfig
import app.settings.AppEnvironment

object CustomTabsSupport {

    @JvmStatic
    fun queryCustomTabsBrowsers(context: Context): ArrayList<ResolveInfo> {
        val packageManager = context.packageManager
        // Get default VIEW intent handler.
        val activityIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("https", "", null))

        // Get all apps that can handle VIEW intents.
        val resolvedActivityList = packageManager.queryIntentActivities(activityIntent, 0)
        val packagesSupportingCustomTabs: ArrayList<ResolveInfo> = ArrayList()
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            // The service lookup is limited to the candidate's own package, so a match shows that
            // this browser itself hosts the service.
            serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
            serviceIntent.setPackage(info.activityInfo.packageName)
            // Check if this package also resolves the Custom Tabs service.
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info)
            }
        }
        return packagesSupportingCustomTabs
    }

    @JvmStatic
    fun isCustomTabsSupported(context: Context): Boolean {
        val languageCode = AppConfig.languageCode
        val enablePx = AppEnvironment.fromType(languageCode) == AppEnvironment.Px // 是否為 Px 的平台
        if (enablePx) {
            return false
        }
        val enableCustomTabs = AppConfig.appSettings.customTabsEnabled // 是否有開啟 Custom Tabs
        if (!enableCustomTabs) {
            // 如果沒有開啟 Custom Tabs 或者是 Px 的平台就應該要回傳 false
            return false
        }
        // Any exception from the package queries yields false instead of propagating, and so does
        // an empty browser list.
        try {
            val customTabsBrowsers: List<ResolveInfo> = queryCustomTabsBrowsers(context)
            if (customTabsBrowsers.isNotEmpty()) {
                return true
            }
        } catch (ignore: Exception) {
            // ignore the exception
        }
        return false
    }
}
