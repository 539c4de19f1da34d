/*
 * Shows the home popup ad on MainActivity by handing CalleNixObserver a ShowAd directly. A click
 * on the ad's picture must then start an ACTION_DIAL intent for its tel: link and remove the
 * popup. Intents started during setup are drained first, so the only started activity read
 * afterwards is the one the tap caused.
 */
package com.torlanix.callenix

import android.content.Intent
import app.api.StandInTest
import app.resource.CalleNixObserver
import app.resource.ShowAd
import backend.ShopBackend
import com.torlanix.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost

/**
 * The home page's popup ad: the main screen shows the ad (CalleNixObserver); a tap on its
 * picture (app.login.checksum.ActionClickListener kind 1) opens the ad's link through the app's
 * link classifier and closes the popup.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class CalleNixTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openApp() }

    @After
    fun stop() = backend.stop()

    @Test
    fun tappingTheAdOpensItsLink() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        CalleNixObserver(main).onChanged(ShowAd(CalleNixWrapper(title = "Sale", linkUrl = "tel:0223456789", adsCloseType = "Manual")))
        // Runs posted work, such as showing the popup, before main.calleNix is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Each nextStartedActivity call pops one intent; the empty loop drains whatever setup
        // started.
        while (shadowOf(main).nextStartedActivity != null) Unit

        val popup = main.calleNix!!
        popup.binding.popupImage.performClick()
        // Lets the click's posted work, starting the dial and closing the popup, run.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        assertEquals("tel:0223456789", intent.dataString)
        // isAdded false shows the popup fragment was removed after the tap.
        assertFalse(popup.isAdded)
    }
}
