/*
 * Runs WelcomeDispatcher.dispatch on a bare Activity, with ADB_ENABLED written to Settings.Global
 * and RootDetectionService bound through the shadow application. It then checks the
 * RootCheckResult passed to the callback. By default the real service's onBind binder is used, and
 * a stub whose isRooted returns true stands in for a rooted device.
 */
package dispatch

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import app.resource.IRootDetectionService
import app.root.RootCheckResult
import com.torlanix.security.RootDetectionService
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.After
import start.AppHost

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WelcomeDispatcherTest {
    /** The windows the test opened, closed after it (as StandInTest's are). */
    @After
    fun closeWindows() = AppHost.closeWindows()

    /**
     * adbEnabled is written as is, where 0 means off and 1 means on; binder replaces the real
     * service when it is given.
     */
    private fun check(adbEnabled: Int, binder: IBinder? = null): RootCheckResult {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        Settings.Global.putInt(activity.contentResolver, Settings.Global.ADB_ENABLED, adbEnabled)
        val service = binder ?: Robolectric.setupService(RootDetectionService::class.java).onBind(Intent())!!
        // Any bindService call for this component then connects to the chosen binder.
        shadowOf(activity.application).setComponentNameAndServiceForBindService(
            ComponentName(activity, RootDetectionService::class.java), service,
        )
        var result: RootCheckResult? = null
        WelcomeDispatcher(activity).dispatch { result = it }
        // The check and its callback finish only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        // !! fails the test if dispatch never called back.
        return result!!
    }

    @Test
    fun cleanDeviceLaunchesTheApp() {
        // With ADB off and the real service, isSafe is true.
        assertTrue(check(adbEnabled = 0).isSafe)
    }

    @Test
    fun usbDebuggingOrRootStopsTheLaunch() {
        // With ADB on, isSafe is false and the USB debugging flag is set.
        check(adbEnabled = 1).let {
            assertFalse(it.isSafe)
            assertTrue(it.isUsbDebuggingEnabled)
        }
        // This stub only overrides isRooted, returning true.
        val rooted = object : IRootDetectionService.RootDetectionStub() {
            override fun isRooted() = true
        }
        // With ADB off, the rooted stub alone turns isSafe false and sets isRooted.
        check(adbEnabled = 0, binder = rooted).let {
            assertFalse(it.isSafe)
            assertTrue(it.isRooted)
        }
    }
}
