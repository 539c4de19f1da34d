package com.torlanix

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import app.resource.ViewIds
import app.settings.AppConfig
import backend.ShopBackend
import com.torlanix.security.RootDetectionService
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.ServerSocket
import java.nio.file.Paths
import java.security.Provider
import java.security.Security

/**
 * Job 1: the app starts on the welcome page, which passes its device checks (no root, no USB
 * debugging), runs the welcome load against the backend stand-in and opens the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class WelcomePageActivityTest {
    companion object {
        private val hostKeys = listOf("webServer", "cdnServer", "api2Server", "eCouponServer", "cmsServer",
            "trackingServer", "graphQLServer", "appCdnServer", "ftsApiServer")
        private var providers: Array<Provider> = emptyArray()

        @BeforeClass
        @JvmStatic
        fun pointHostsAtAFreePort() {
            providers = Security.getProviders()
            val port = ServerSocket(0).use { it.localPort }
            hostKeys.forEach { System.setProperty("torlanix.$it", "127.0.0.1:$port") }
        }

        /** ConscryptMode OFF takes Conscrypt out JVM-wide: the plain JUnit tests after this one expect it back. */
        @AfterClass
        @JvmStatic
        fun restoreSecurityProviders() {
            providers.forEachIndexed { i, p -> if (Security.getProvider(p.name) == null) Security.insertProviderAt(p, i + 1) }
            hostKeys.forEach { System.clearProperty("torlanix.$it") }
        }
    }

    private val data = Paths.get("stubs/backend/data")

    /** NyApp's start on the test's application, up to its module lookup while not all module providers are in. */
    private fun startApp() {
        val nyApp = NyApp()
        NyApp::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(nyApp, RuntimeEnvironment.getApplication())
        try {
            nyApp.onCreate()
        } catch (e: RuntimeException) {
            if (e.message?.startsWith("ModuleProvider can't find") != true) throw e
        }
    }

    /** Starts the app on the welcome page (with the backend up or gone) and runs it until it opens another screen or 30 s pass. */
    private fun launch(backendUp: Boolean, check: (WelcomePageActivity, Intent?) -> Unit) {
        ShopBackend.trustInThisJvm(data)
        val app = RuntimeEnvironment.getApplication()
        AppConfig.context = app
        // the free port, unless a test before this one had AppConfig read the hosts already
        val backend = ShopBackend.start(data, AppConfig.getWebServer2().substringAfterLast(':').toInt())
        try {
            if (!backendUp) backend.stop()
            Settings.Global.putInt(app.contentResolver, Settings.Global.ADB_ENABLED, 0)
            startApp()
            // Crashlytics' handler would end the JVM on an uncaught error in a library's own thread
            // (Firebase sessions can't bind its service here): such errors are only printed
            Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
            // what the device brings: an internet connection, the root check's service, and the push
            // token Firebase Messaging keeps once issued (none can be issued here)
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            shadowOf(connectivity).setNetworkCapabilities(
                connectivity.activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) },
            )
            shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, RootDetectionService::class.java),
                Robolectric.setupService(RootDetectionService::class.java).onBind(Intent())!!,
            )
            val versionCode = app.packageManager.getPackageInfo(app.packageName, 0).versionCode
            val senderId = app.getString(app.resources.getIdentifier("gcm_defaultSenderId", "string", app.packageName))
            app.getSharedPreferences("com.google.android.gms.appid", 0).edit()
                .putString("|T|$senderId|*", JSONObject().put("token", "push-token-1")
                    .put("appVersion", versionCode.toString()).put("timestamp", System.currentTimeMillis()).toString())
                .commit()

            val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
            var started: Intent? = null
            val deadline = System.currentTimeMillis() + (if (backendUp) 30_000 else 10_000)
            while (started == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
                started = shadowOf(app).nextStartedActivity
            }
            check(welcome, started)
        } finally {
            if (backendUp) backend.stop()
        }
    }

    @Test
    fun welcomeLoadOpensTheMainScreen() = launch(backendUp = true) { welcome, started ->
        assertEquals(MainActivity::class.java.name, started?.component?.className)
        assertTrue(started!!.getBooleanExtra("com.torlanix.welcomepageactivity.from.welcomepage", false))
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun withoutTheBackendTheOfflinePageStays() = launch(backendUp = false) { welcome, started ->
        assertNull(started)
        assertFalse(welcome.isFinishing)
        assertNotNull(welcome.findViewById<View>(ViewIds.offline_view))
    }
}
