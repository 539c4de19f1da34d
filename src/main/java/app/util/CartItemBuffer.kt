package app.util

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object CartItemBuffer {
    /**
     * Errors are shown only where someone can see them: not on an activity that is finishing or
     * already destroyed. Any other context (the application) may show a toast.
     */
    @JvmStatic
    fun shouldShowError(context: Context): Boolean =
        !(context is Activity && (context.isFinishing || context.isDestroyed))

    /** True when the active network can reach the internet (the welcome page shows its offline page otherwise). */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
