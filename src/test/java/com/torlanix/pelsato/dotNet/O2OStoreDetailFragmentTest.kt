package com.torlanix.pelsato.dotNet

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import app.api.StandInTest
import app.resource.ViewIds
import backend.ShopBackend
import org.junit.After
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.text.Spanned
import android.text.style.ClickableSpan
import app.resources.StringIds
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job 56: a store's page (as a store-stock row opens it) shows that store of the shop's list, from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class O2OStoreDetailFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun start() {
        backend = StandInHosts.startBackend()
    }

    @After
    fun stopBackend() = backend.stop()

    private fun openStore702(): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        val fragment = O2OStoreDetailFragment().apply {
            arguments = Bundle().apply { putInt("com.torlanix.pelsato.shopDetail", 702) }
        }
        activity.supportFragmentManager.beginTransaction().add(1, fragment).commitNow()
        return activity
    }

    @Test
    fun theStorePageShowsTheStoreItWasOpenedFor() {
        val activity = openStore702()
        val title = activity.requireViewById<TextView>(ViewIds.o2o_store_detail_header_title)
        StandInHosts.idleWhile { title.text.isEmpty() }

        assertEquals("Taichung Store", title.text.toString())
        assertEquals("8 Taiwan Blvd", activity.requireViewById<TextView>(ViewIds.o2o_store_detail_addr).text.toString())
        assertEquals("04-2345-6789", activity.requireViewById<TextView>(ViewIds.o2o_store_detail_header_tel).text.toString())
        assertEquals("Weekends:  11:00-21:00",
            activity.requireViewById<TextView>(ViewIds.id_tv_o2o_shop_weekend_time).text.toString())
    }

    /** With the backend out of reach the page asks to retry: the cancel closes the page, the retry shows the store once it answers. */
    @Test
    fun anUnreachableStoreListOffersARetryOrClosesThePage() {
        backend.stop()
        val closed = openStore702()
        StandInHosts.idleWhile { ShadowDialog.getLatestDialog() == null }
        val first = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("No network connection. Please check your network settings and try again.",
            first.findViewById<TextView>(android.R.id.message)!!.text.toString())
        first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(closed.isFinishing)

        val activity = openStore702()
        StandInHosts.idleWhile { ShadowDialog.getLatestDialog() === first }
        backend = StandInHosts.startBackend()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val title = activity.requireViewById<TextView>(ViewIds.o2o_store_detail_header_title)
        StandInHosts.idleWhile { title.text.isEmpty() }
        assertEquals("Taichung Store", title.text.toString())
    }

    /** The store's phone number tapped on a device with no dialer (a tablet): the page says the device cannot dial. */
    @Test
    fun theStorePhoneOnADeviceThatCannotDialSaysSo() {
        val activity = openStore702()
        val phone = activity.requireViewById<TextView>(ViewIds.o2o_store_detail_header_tel)
        StandInHosts.idleWhile { phone.text.isEmpty() }
        // as the text's LinkMovementMethod does on a tap
        (phone.text as Spanned).getSpans(0, phone.text.length, ClickableSpan::class.java).single().onClick(phone)

        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(StringIds.no_dialing_function_message), ShadowToast.getTextOfLatestToast())
    }
}
