package com.torlanix

import android.content.Intent
import android.os.Looper
import android.view.View
import app.resource.ViewIds
import app.resources.R
import app.settings.AppConfig
import com.torlanix.main.WelcomeOfflineView
import start.AppHost
import backend.ShopBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.nio.file.Paths
import app.api.StandInTest

/**
 * The app starts on the welcome page, which passes its device checks (no root, no USB
 * debugging), runs the welcome load against the backend stand-in and opens the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class WelcomePageActivityTest : StandInTest() {
    private val data = Paths.get("stubs/backend/data")

    /** Starts the app on the welcome page (with the backend up or gone) and runs it until it opens another screen or 30 s pass. */
    private fun launch(backendUp: Boolean, check: (WelcomePageActivity, Intent?) -> Unit) {
        ShopBackend.trustInThisJvm(data)
        val app = RuntimeEnvironment.getApplication()
        AppConfig.context = app
        // the free port, unless a test before this one had AppConfig read the hosts already
        val backend = ShopBackend.start(data, AppConfig.getWebServer2().substringAfterLast(':').toInt())
        try {
            if (!backendUp) backend.stop()
            AppHost.startApp()
            AppHost.prepareDevice()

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

    /** With the backend stand-in stopped, the load fails and the page shows its own offline page. */
    @Test
    fun withoutTheBackendTheOfflinePageStays() = launch(backendUp = false) { welcome, started ->
        assertNull(started)
        assertFalse(welcome.isFinishing)
        val offline = welcome.findViewById<View>(ViewIds.offline_view) as WelcomeOfflineView
        assertTrue(offline.isShown)
        // its reconnect button and member barcode shortcut
        val texts = AppHost.texts(offline)
        assertTrue(texts.contains(welcome.getString(R.string.action_reload)))
        assertTrue(texts.contains(welcome.getString(R.string.sidebar_item_member_barcode)))
    }
}
