package com.torlanix.brivanor.v2.loyaltypoint

import android.view.View
import android.widget.TextView
import app.api.StandInHosts
import app.api.StandInTest
import app.resource.ViewIds
import backend.ShopBackend
import org.junit.After
import org.junit.Assert.assertEquals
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
import routing.memberLoyaltyPointRoute
import start.AppHost

/**
 * Job 46 (loyalty points): the shop shows the point swap entry (display settings isShowPointSwapEntry); its tap
 * opens the point swap page (app.loyaltypoint.ViewClickListener kind 0).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class LoyaltyPointSwapEntryTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        backend = StandInHosts.startBackend()
        AppHost.startApp()
        AppHost.prepareDevice()
        AppHost.signInDemoMember()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theSwapEntryOpensThePointSwapPage() {
        val app = RuntimeEnvironment.getApplication()
        memberLoyaltyPointRoute().navigate(app, null)
        val activity = Robolectric.buildActivity(MemberLoyaltyPointActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val total = activity.findViewById<TextView>(ViewIds.total_member_loyalty_point)
        StandInHosts.idleWhile(20_000) { total.text.isNullOrEmpty() }

        val entry = activity.findViewById<View>(ViewIds.member_loyalty_point_swap_layout)
        assertEquals(View.VISIBLE, activity.findViewById<View>(ViewIds.member_loyalty_point_swap_group).visibility)
        entry.performClick()
        val started = shadowOf(app).nextStartedActivity
        val extras = started.extras
        val values = extras?.keySet()?.flatMap { key ->
            val value = extras.get(key)
            if (value is android.os.Bundle) value.keySet().map { value.get(it).toString() } else listOf(value.toString())
        }.orEmpty()
        assertTrue(values.toString(), values.any { it.contains("PointSwapRelayWebView") })
    }
}
