package app.util

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import app.resource.AppContextHolder

/** Facts about the device the navigators and payment flows ask for. */
object DeviceUtils {

    /** True when the system reports low memory (the navigators then send the shopper home first). */
    @JvmStatic
    fun isLowMemory(): Boolean {
        val context = AppContextHolder.context ?: return false
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        return info.lowMemory
    }

    /** A large or extra-large screen. */
    @JvmStatic
    fun isTablet(): Boolean {
        val context = AppContextHolder.context ?: return false
        return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    @JvmStatic
    fun log(tag: String, text: String?) {
        Log.d(tag, text ?: "")
    }
}
