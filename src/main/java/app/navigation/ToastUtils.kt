package app.navigation

import android.content.Context
import android.widget.Toast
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

    /** The screen's width in pixels. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Shows [text] in a short toast, while there is a [context]. */
    @JvmStatic
    fun show(context: Context?, text: String?) {
        context ?: return
        current = Toast.makeText(context, text, Toast.LENGTH_SHORT).also { it.show() }
    }

    /** Shows the string resource [resId] in a short toast (the product card's cart messages). */
    @JvmStatic
    fun showToast(resId: Int, context: Context) = show(context, context.getString(resId))

    /** Shows [text] in a short toast while there is a [context] (the staff boards' list's last page). */
    @JvmStatic
    fun showToast(context: Context?, text: CharSequence) {
        context?.let { show(it, text.toString()) }
    }

    /** The toast [show] put up last (so [dismiss] can take it away). */
    private var current: Toast? = null

    /** Takes away the toast still showing (the pay page's step moved on). */
    @JvmStatic
    fun dismiss() {
        current?.cancel()
        current = null
    }

    /** The payment failed: the toast still showing goes before the failure dialog. */
    @JvmStatic
    fun onPaymentFailed() = dismiss()

    /** Notes in the crash log that a text could not be masked (MaskEditText shows it unmasked). */
    @JvmStatic
    fun reportError() = app.util.CrashLogger.instance.log("MaskEditText: masking the text failed")

    /** Notes in the crash log that a link in a page's content could not be opened. */
    @JvmStatic
    fun logError() = app.util.CrashLogger.instance.log("A page's link could not be opened")

    /** The web views' debug toast (zoom, scale, layout steps): a developer aid that a shop build never shows. */
    @JvmStatic
    fun showDebug() = Unit
}
