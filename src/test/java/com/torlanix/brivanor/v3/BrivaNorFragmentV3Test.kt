package com.torlanix.brivanor.v3

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.appcompat.app.AlertDialog
import app.api.StandInHosts
import app.cookie.CookieStore
import com.torlanix.MainActivity
import com.facebook.FacebookSdk
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import app.api.StandInTest
import app.resource.AppContextHolder
import app.resource.StringResources
import app.ui.binding.IconLabelBinding
import com.torlanix.module.coupon.ui.CouponMainActivity
import backend.ShopBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper
import start.AppHost

/**
 * Job 42: the member zone (the member tab) shows the signed-in member's name and member code from getVipInfo, its spinner
 * gone once loaded; its logout, once confirmed, signs the member out and opens the home page; its dashboard's
 * entries follow the shop's display settings, and my coupons opens the coupon centre.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class BrivaNorFragmentV3Test : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        val app = RuntimeEnvironment.getApplication()
        backend = StandInHosts.startBackend()
        AppHost.startApp()
        AppContextHolder.context = app
        AppHost.signInDemoMember()
    }

    @After
    fun stopBackend() = backend.stop()

    private lateinit var activity: FragmentActivity

    private fun openZone(): BrivaNorFragmentV3 {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        val fragment = BrivaNorFragmentV3()
        activity.supportFragmentManager.beginTransaction().add(1, fragment).commitNow()
        return fragment
    }

    @Test
    fun showsTheSignedInMember() {
        val fragment = openZone()
        val info = (fragment.requireView() as FrameLayout).getChildAt(0) as TextView
        StandInHosts.idleWhile { info.text.isEmpty() }
        ShadowLooper.idleMainLooper()

        val lines = info.text.lines()
        assertEquals("Lin Mei", lines.first())
        assertEquals(true, lines.contains("V0001001"))
        assertEquals(View.GONE, fragment.progressBar.visibility)
    }

    @Test
    fun confirmedLogoutSignsTheMemberOut() {
        // the login session's end logs the Facebook SDK out: in the app the SDK's own start provider sets it up
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("stand-in")
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
        val fragment = openZone()
        fragment.logoutView.performClick()
        ShadowLooper.idleMainLooper()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(null, CookieStore.getInstance(activity).getAuthCookie())
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun theDashboardsMyCouponsOpensTheCouponCentre() {
        val fragment = openZone()
        StandInHosts.idleWhile { fragment.dashboard.itemView.visibility != View.VISIBLE }
        ShadowLooper.idleMainLooper()
        val grid = fragment.dashboard.binding.grid
        val titles = (0 until grid.childCount).map { IconLabelBinding.bind(grid.getChildAt(it)).title.text.toString() }
        val expected = listOf(
            StringResources.member_card_manager_title, StringResources.brivanor_dashboard_ecoupon,
            StringResources.brivanor_dashboard_history, StringResources.brivanor_dashboard_notify,
        ).map { activity.getString(it) }
        assertEquals(expected, titles)

        grid.getChildAt(1).performClick()
        assertEquals(CouponMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
