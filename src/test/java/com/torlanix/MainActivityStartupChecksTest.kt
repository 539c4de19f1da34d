package com.torlanix

import android.app.AlertDialog
import android.content.DialogInterface
import app.api.StandInTest
import backend.ShopBackend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowAlertDialog
import app.api.StandInHosts
import java.nio.file.Files
import java.nio.file.Paths
import start.AppHost

/**
 * The main screen's start-up checks on a shop whose data says otherwise than the usual:
 * a switched-off app gets the shop-closed popup, and an announcement of a type the app does not
 * know shows nothing and lets the next popup (the forced logout) show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class MainActivityStartupChecksTest : StandInTest() {
    /**
     * Nullable so that stopBackend does nothing when a test fails before startBackendWith has run.
     */
    private var backend: ShopBackend? = null

    @After
    fun stopBackend() {
        backend?.stop()
    }

    /** The stand-in on a copy of its data, [file] changed by [change]. */
    private fun startBackendWith(file: String, change: (JsonObject) -> Unit) {
        val source = Paths.get("stubs/backend/data")
        val data = Files.createTempDirectory("startup-checks")
        // Files.list holds the directory open, so use closes it; every entry is copied under its
        // own name, so the shared source data is never edited.
        Files.list(source).use { files -> files.forEach { Files.copy(it, data.resolve(it.fileName)) } }
        // also applies change to the parsed tree in place, and the next line writes that edited
        // tree back over the copy.
        val json = JsonParser.parseString(Files.readString(data.resolve(file))).asJsonObject.also(change)
        Files.writeString(data.resolve(file), json.toString())
        backend = StandInHosts.startBackend(data)
    }

    private fun nextDialog(): AlertDialog {
        // The dialog comes only after the activity's start-up work, so this idles until an alert
        // dialog exists, up to 30_000 ms.
        StandInHosts.idleWhile(30_000) { ShadowAlertDialog.getLatestAlertDialog() == null }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun aSwitchedOffAppShowsTheShopClosedPopupWhoseButtonLeaves() {
        startBackendWith("shop.json") { it.getAsJsonObject("status").addProperty("isEnable", false) }
        AppHost.startApp()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val closed = nextDialog()
        assertEquals("shop closed", shadowOf(closed).message.toString())
        closed.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button's handling can finish the activity later, so this idles until it is
        // finishing, up to 5_000 ms.
        StandInHosts.idleWhile(5_000) { !activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anAnnouncementOfAnUnknownTypeLetsTheForcedLogoutShow() {
        // With code "999" the first announcement has a type the app does not know, so the first
        // dialog expected is the forced logout.
        startBackendWith("cms.json") { it.getAsJsonArray("announcements")[0].asJsonObject.addProperty("code", "999") }
        val app = RuntimeEnvironment.getApplication()
        AppHost.startApp()
        AppHost.signInDemoMember()
        // The forced logout applies to a signed-in member on an app version the shop lists, so the
        // package's versionName is set to "1.0.0" before the activity starts.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0.0"
        Robolectric.buildActivity(MainActivity::class.java).setup()

        assertEquals("Please sign in again after updating to this version.", shadowOf(nextDialog()).message.toString())
    }
}
