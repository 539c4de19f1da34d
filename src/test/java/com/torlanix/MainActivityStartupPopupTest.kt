package com.torlanix

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.TextView
import app.api.StandInHosts
import app.api.StandInTest
import app.coupon4.CouponData
import app.coupon4.ECouponStore
import app.helper.FeatureFlags
import app.resource.ViewIds
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.views.ShopHomeDialogFragment
import backend.ShopBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowAlertDialog
import start.AppHost
import java.math.BigDecimal

/**
 * The main screen's start-up popups, one at a time in priority order: the shop's running
 * announcement, then (for a signed-in member on an app version the shop lists) the forced logout,
 * whose button signs the member out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class MainActivityStartupPopupTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startBackend() {
        backend = StandInHosts.startBackend()
    }

    @After
    fun stopBackend() = backend.stop()

    private fun nextDialog(after: AlertDialog?): AlertDialog {
        StandInHosts.idleWhile(30_000) { ShadowAlertDialog.getLatestAlertDialog().let { it == null || it === after } }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun theAnnouncementShowsThenTheForcedLogout() {
        val app = RuntimeEnvironment.getApplication()
        AppHost.startApp()
        AppHost.signInDemoMember()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0.0"
        Robolectric.buildActivity(MainActivity::class.java).setup()

        val announcement = nextDialog(null)
        assertEquals("Up to 30% off until 12/31.", shadowOf(announcement).message.toString())
        announcement.dismiss()

        val logout = nextDialog(announcement)
        assertEquals("Please sign in again after updating to this version.", shadowOf(logout).message.toString())
        logout.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StandInHosts.idleWhile(5_000) { FeatureFlags.isLoggedIn() }
        assertFalse(FeatureFlags.isLoggedIn())
    }

    /** A popup's turn with nothing to show (the coupon popup: no coupon data is set) hands on to the next pending popup. */
    @Test
    fun aTurnWithNothingToShowHandsOn() {
        AppHost.startApp()
        AppHost.signInDemoMember() // a member is offered no first-download present: the coupon popup picks nothing
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val announcement = nextDialog(null)
        var screenshotTurns = 0
        main.popupDispatcher.melraBexEvent.value.observeForever { screenshotTurns++ }
        PopupDispatcher.enqueue(PopupDispatcher.PopupType.Coupon)
        PopupDispatcher.enqueue(PopupDispatcher.PopupType.MelraBex)
        announcement.dismiss()
        StandInHosts.idleWhile(5_000) { screenshotTurns == 0 }
        assertEquals(1, screenshotTurns)
    }

    /**
     * The coupon popup's turn (the coupon dialog presenter hands its pick to the dispatcher): a shop
     * e-coupon shows the shop home's coupon dialog with what it takes off, and is kept as shown.
     */
    @Test
    fun theCouponTurnShowsTheECouponDialog() {
        AppHost.startApp()
        AppHost.signInDemoMember()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val announcement = nextDialog(null)
        PopupDispatcher.couponData = CouponData.Ecoupon(ECouponDetail().apply { Id = 501; DiscountPercent = 15.0 })
        try {
            PopupDispatcher.enqueue(PopupDispatcher.PopupType.Coupon)
            announcement.dismiss()
            val fragments = main.supportFragmentManager
            StandInHosts.idleWhile(5_000) { fragments.findFragmentByTag("ShopHomeDialog")?.view == null }
            val dialog = fragments.findFragmentByTag("ShopHomeDialog") as ShopHomeDialogFragment
            assertEquals("15% off", dialog.requireView().findViewById<TextView>(ViewIds.shop_home_dialog_big_title).text.toString())
            assertTrue(ECouponStore.toIdMap(ECouponStore(main).loadPromotion()).containsKey("501"))
        } finally {
            PopupDispatcher.couponData = null
        }
    }
}
