/*
 * Gathers a snapshot of connectivity, the app standby bucket, the background-data restriction and
 * the battery into a LogContext. Each reading falls back to a default (NONE, 0 or -1) when its
 * system service or broadcast is missing.
 */
package device

import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import j2.LogContext

/** The device's state logged with the Agatha timing events (network, standby bucket, battery). */
object DeviceInfo {

    @JvmStatic
    fun getLogContext(context: Context): LogContext {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val capabilities = connectivity?.let { it.getNetworkCapabilities(it.activeNetwork) }
        // Only the active network is checked. Transports are tested in order, so a network
        // reporting both Wi-Fi and cellular counts as WIFI.
        val connectionType = when {
            capabilities == null -> "NONE"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "CELLULAR"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            else -> "OTHER"
        }
        // When the service is missing this is null, and the bucket is then logged as 0.
        val usageStats = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager?
        // The sticky battery broadcast needs no receiver.
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // A missing extra reads as -1, which makes batteryLevel -1 below.
        val level = battery?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = battery?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        val status = battery?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        // The level becomes a percent by integer division, e.g. level 45 of scale 50 gives 90. A
        // full battery also counts as charging.
        return LogContext(
            isNetworkConnected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true,
            connectionType = connectionType,
            appStandbyBucket = usageStats?.appStandbyBucket ?: 0,
            networkRestrictStatus = connectivity?.restrictBackgroundStatus ?: 0,
            batteryLevel = if (level >= 0 && scale > 0) level * 100 / scale else -1,
            isBatteryCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL,
        )
    }
}
