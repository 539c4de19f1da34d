package app.logging

import app.api.StandInHosts
import app.api.StandInTest
import app.settings.AppConfig
import backend.ShopBackend
import com.torlanix.base.agatha.AgathaLogger
import com.torlanix.base.agatha.room.AgathaDataBase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost

/** An Agatha event the shop switches on is kept for upload with the app's metadata. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class AgathaLoggerTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openApp() }

    @After
    fun stop() = backend.stop()

    @Test
    fun aLoggedApiErrorKeepsTheAppsVersion() {
        val app = RuntimeEnvironment.getApplication()
        // Set before the log call, because the stored row is expected to carry "2.3.4".
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.3.4"
        val remoteConfig = AppConfig.getRemoteConfig()
        // Replaces the whole map, so this is the only event switched on.
        remoteConfig.eventSwitches = mapOf("event-error-api" to true)
        try {
            val url = "https://" + AppConfig.apiServer + "/webapi/agatha-test"
            AgathaLogger.get(app).logError(500, url, "GET", "{}", "E-1")

            val dao = AgathaDataBase.getInstance(app).agathaLogDao()
            // Reads up to 1000 of the oldest rows and keeps the last one whose data holds a value
            // equal to the URL; null data counts as empty.
            fun stored() = dao.getOldest(1000).lastOrNull { row -> row.data.orEmpty().any { it.stringValue == url } }
            // Waits while no such row is found; stored() is called again for the assert.
            StandInHosts.idleWhile { stored() == null }
            assertEquals("2.3.4", stored()!!.appVersion)
        } finally {
            remoteConfig.eventSwitches = emptyMap()
        }
    }
}
