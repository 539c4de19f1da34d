package com.torlanix.brivanor.v2.loyaltypoint

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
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
 * Loyalty points: the member's loyalty point route opens MemberLoyaltyPointActivity, which
 * shows the demo member's balance, the lot that expires first, and the point history (three rows and
 * the footer) and the valid lots in their tabs; the shop shows the point swap entry (display settings
 * isShowPointSwapEntry), whose tap opens the point swap page (app.loyaltypoint.ViewClickListener kind 0).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class MemberLoyaltyPointActivityTest : StandInTest() {
    /**
     * Set in startApp before each test and stopped in stop after it, so no test reuses another's
     * backend.
     */
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openSignedIn() }

    @After
    fun stop() = backend.stop()

    @Test
    fun showsTheMembersPointsAndHistory() {
        val app = RuntimeEnvironment.getApplication()
        memberLoyaltyPointRoute().navigate(app, null)
        // The route starts its activity from the application, so the intent is recorded on the
        // application's shadow and is taken from there.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MemberLoyaltyPointActivity::class.java.name, intent.component?.className)

        val activity = openLoaded(intent)
        assertEquals("1,200", activity.findViewById<TextView>(ViewIds.total_member_loyalty_point).text.toString())
        assertEquals("200", activity.findViewById<TextView>(ViewIds.earliest_expiration_point).text.toString())

        val pager = activity.findViewById<ViewPager>(ViewIds.member_loyalty_point_viewpager)
        val adapter = pager.adapter as app.loyaltypoint.LoyaltyPointPagerAdapter
        // Page 0 of the pager is the history and page 1 is the valid lots; both reuse the
        // pull-to-refresh list id, so each is found within its own page.
        val history = adapter.pages[0].findViewById<RecyclerView>(ViewIds.rv_pull_to_refresh).adapter!!
        val lots = adapter.pages[1].findViewById<RecyclerView>(ViewIds.rv_pull_to_refresh).adapter!!
        assertEquals(4, history.itemCount)
        assertEquals(2, lots.itemCount)
    }

    @Test
    fun theSwapEntryOpensThePointSwapPage() {
        val app = RuntimeEnvironment.getApplication()
        memberLoyaltyPointRoute().navigate(app, null)
        val activity = openLoaded(shadowOf(app).nextStartedActivity)

        val entry = activity.findViewById<View>(ViewIds.member_loyalty_point_swap_layout)
        assertEquals(View.VISIBLE, activity.findViewById<View>(ViewIds.member_loyalty_point_swap_group).visibility)
        // The started page's intent is read right after the click, before anything else starts an
        // activity.
        entry.performClick()
        val started = shadowOf(app).nextStartedActivity
        val extras = started.extras
        // Extras are flattened one level deep, including values nested in Bundle extras, so the
        // check still finds the target's name when it sits in a nested bundle.
        val values = extras?.keySet()?.flatMap { key ->
            val value = extras.get(key)
            if (value is android.os.Bundle) value.keySet().map { value.get(it).toString() } else listOf(value.toString())
        }.orEmpty()
        // On failure, the assertion message lists every flattened value.
        assertTrue(values.toString(), values.any { it.contains("PointSwapRelayWebView") })
    }

    /** The loyalty point page the route's intent starts, once its balance has loaded. */
    private fun openLoaded(intent: android.content.Intent): MemberLoyaltyPointActivity {
        // setup() takes the activity through create, start and resume, so its load has begun by
        // this point.
        val activity = Robolectric.buildActivity(MemberLoyaltyPointActivity::class.java, intent).setup().get()
        val total = activity.findViewById<TextView>(ViewIds.total_member_loyalty_point)
        // The balance arrives asynchronously, so the main thread is idled until the total is
        // non-empty, up to a limit of 20_000. Without this wait, the callers' assertions would
        // read an empty field.
        StandInHosts.idleWhile(20_000) { total.text.isNullOrEmpty() }
        return activity
    }
}
