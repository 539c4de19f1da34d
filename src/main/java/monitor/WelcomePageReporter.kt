/*
 * Times the welcome page with ThresholdMonitor. The thresholds and an on/off switch are read from
 * remote config, and each report is logged with the page name and device state through
 * AgathaLogger.
 */
package monitor

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.torlanix.base.agatha.AgathaLogger
import app.settings.AppConfig
import device.DeviceInfo
import j2.ThresholdRecord

class WelcomePageReporter(
    private val context: Context,
    lifecycleScope: LifecycleCoroutineScope,
) : ThresholdMonitor(
    lifecycleScope = lifecycleScope,
    warnThreshold = AppConfig.getRemoteConfig().warnThreshold,
    delayMillis = AppConfig.getRemoteConfig().delayMillis,
) {
    private val pageName = "WelcomePageActivity"
    /**
     * This is read once at construction, so later config changes do not affect this instance.
     */
    private val enabled: Boolean =
        AppConfig.getRemoteConfig().isWelcomePageEnabled

    override fun start() {
        // When disabled, no job is launched, job stays null and nothing is ever reported.
        if (enabled) {
            super.start()
        }
    }

    override fun report(
        elapsedMillis: Int,
        warnThreshold: Int,
        delayMillis: Int,
        timedOut: Boolean,
    ) {
        AgathaLogger.getLogger(context).logThreshold(
            pageName = pageName,
            thresholdRecord = ThresholdRecord(
                elapsedMillis = elapsedMillis,
                warnThreshold = warnThreshold,
                delayMillis = delayMillis,
                timedOut = timedOut,
            ),
            deviceStatus = DeviceInfo.getLogContext(context),
        )
    }
}
