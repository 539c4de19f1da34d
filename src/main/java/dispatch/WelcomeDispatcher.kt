package dispatch

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import android.provider.Settings
import app.resource.IRootDetectionService
import app.root.RootCheckResult
import com.torlanix.security.RootDetectionService

/**
 * Runs the welcome page's security check: asks RootDetectionService (a bound service) whether
 * the device is rooted and reads whether USB debugging is on, then hands the result to the
 * welcome page's handler.
 */
class WelcomeDispatcher(private val activity: Activity) {

    fun dispatch(onResult: (RootCheckResult) -> Any?) {
        val usbDebugging = Settings.Global.getInt(activity.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                // The service may run in this process (the stub itself) or another (a proxy).
                val service = binder.queryLocalInterface(DESCRIPTOR) as? IRootDetectionService
                    ?: IRootDetectionService.RootDetectionStub.RootDetectionProxy().also { it.remote = binder }
                val rooted = try {
                    service.isRooted()
                } catch (e: RemoteException) {
                    false
                }
                activity.unbindService(this)
                onResult(RootCheckResult(rooted, usbDebugging))
            }

            override fun onServiceDisconnected(name: ComponentName) {}
        }
        val bound = activity.bindService(Intent(activity, RootDetectionService::class.java), connection, Context.BIND_AUTO_CREATE)
        // Without the service there is nothing to ask; only the USB debugging check applies.
        if (!bound) onResult(RootCheckResult(false, usbDebugging))
    }

    private companion object {
        const val DESCRIPTOR = "com.torlanix.IRootDetectionService"
    }
}
