package com.torlanix.firebase

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.provider.Settings
import app.api.StandInHosts
import app.api.StandInTest
import app.navigation.ConsentChecker
import app.push.GcmRegister
import app.resource.AppContextHolder
import app.resource.UserPreferences
import backend.ShopBackend
import com.google.firebase.messaging.RemoteMessage
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.data.model.NotifyMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost

/**
 * A push for a shop category received by the push service is shown as a notification; its tap opens
 * the welcome page with the message, which starts the main screen carrying it, and the main screen opens the
 * category's product list. A new push token the service is given is registered for the device with the shop, and
 * so is the device's token when a screen resumes on a later open without one registered, with no advertising id kept.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class PushNotificationTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startBackend() {
        backend = StandInHosts.startBackend()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aCategoryPushIsShownAndItsTapOpensTheCategory() {
        val app = RuntimeEnvironment.getApplication()
        AppHost.startApp()
        AppHost.prepareDevice()
        val push = RemoteMessage.Builder("shop@fcm.googleapis.com").setData(
            mapOf("t" to "Autumn sale", "message" to "New arrivals in shoes", "TargetType" to "ShopSalePageCategory", "CustomField1" to "11"),
        ).build()
        Robolectric.setupService(TorlaNixFirebaseListenerService::class.java).onMessageReceived(push)

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Autumn sale", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("New arrivals in shoes", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertTrue(app.getSharedPreferences("com.torlanix.notify.message", Context.MODE_PRIVATE)
            .getBoolean("com.torlanix.notifymessage.has.new.notify.message", false))

        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(WelcomePageActivity::class.java.name, tap.component?.className)
        Robolectric.buildActivity(WelcomePageActivity::class.java, tap).setup()
        var started: android.content.Intent? = null
        StandInHosts.idleWhile(30_000) {
            started = shadowOf(app).nextStartedActivity
            started == null
        }
        assertEquals(MainActivity::class.java.name, started?.component?.className)
        val message = started!!.getParcelableExtra<NotifyMessage>("com.torlanix.gcm.notify.message")
        assertEquals("11", message?.CustomField1)

        Robolectric.buildActivity(MainActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(ContentFragmentHolderActivity::class.java.name, page?.component?.className)
        assertEquals(11, page.getBundleExtra("bundle")?.getInt("categoryId"))
    }

    @Test
    fun aNewPushTokenIsRegisteredForTheDevice() {
        val app = RuntimeEnvironment.getApplication()
        AppHost.startApp()
        AppHost.prepareDevice()
        // the device registered at its first start (the welcome load, which Play services gate here) and its
        // consent stored (the welcome load's language step)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        runBlocking { GcmRegister(app).registerFirstTime("push-token-1", "ad-1") }
        ConsentChecker.check(app)
        val prefs = UserPreferences()
        assertEquals("push-token-1", prefs.getString("com.torlanix.gcm.token"))

        Robolectric.setupService(TorlaNixFirebaseListenerService::class.java).onNewToken("push-token-2")
        StandInHosts.idleWhile { prefs.getString("com.torlanix.gcm.token") != "push-token-2" }
        assertEquals("push-token-2", prefs.getString("com.torlanix.gcm.token"))
    }

    @Test
    fun aTokenIsRegisteredWhenAScreenResumesWithoutAnAdvertisingId() {
        val app = RuntimeEnvironment.getApplication()
        // a later open (the first one recorded) of a device that keeps no advertising id (ad tracking limited)
        // and has no push token registered with the shop yet
        ConsentChecker.hasConsented(app)
        AppHost.startApp()
        AppHost.prepareDevice()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the system reports the resumed screen to the app's application (NyApp), whose start registered its callbacks
        Application::class.java.getDeclaredMethod("dispatchActivityResumed", Activity::class.java)
            .apply { isAccessible = true }.invoke(AppContextHolder.application, main)
        val prefs = UserPreferences()
        StandInHosts.idleWhile { prefs.getString("com.torlanix.gcm.token") != "push-token-1" }
        assertEquals("push-token-1", prefs.getString("com.torlanix.gcm.token"))
    }
}
