package com.torlanix.module.coupon.ui.history

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import app.api.StandInTest
import app.api.continuation.CouponApiClient
import app.resources.R
import backend.ShopBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost

/**
 * Coupon history: once the demo member has used their coupon 401 (their copy 1001001), the history tab
 * lists it as used; with none used, it shows its empty text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class CouponHistoryFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openSignedIn() }

    @After
    fun stop() = backend.stop()

    /** The history tab opened, once its load has answered. */
    private fun openHistory(): CouponHistoryView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CouponHistoryFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.historyView
        StandInHosts.idleWhile(20_000) { view.adapter.items.isEmpty() && view.emptyView.visibility != View.VISIBLE }
        return view
    }

    @Test
    fun aUsedCouponIsInTheHistory() {
        assertEquals("API0001", runBlocking { CouponApiClient.couponService.useMemberCoupon(1001001, 401) }.ReturnCode)

        val view = openHistory()

        assertEquals(listOf("NT\$50 off orders over NT\$300"), view.adapter.items.map { it.eCouponName })
    }

    /** With no coupon used, given away or ended, the tab shows its empty text and no rows. */
    @Test
    fun noUsedCouponShowsTheEmptyText() {
        val view = openHistory()

        assertEquals(View.VISIBLE, view.emptyView.visibility)
        assertEquals(listOf(view.context.getString(R.string.coupon_history_empty_text), view.context.getString(R.string.coupon_history_go_to_coupons)), AppHost.texts(view.emptyView))
        assertEquals(0, view.adapter.items.size)
    }

    /** A coupon used while the tab shows its empty text is listed on refresh, and the empty text goes. */
    @Test
    fun aRefreshAfterUsingACouponHidesTheEmptyText() {
        val view = openHistory()
        assertEquals("API0001", runBlocking { CouponApiClient.couponService.useMemberCoupon(1001001, 401) }.ReturnCode)

        ((view.context as FragmentActivity).supportFragmentManager.fragments.single() as CouponHistoryFragment).onRefresh()
        StandInHosts.idleWhile(20_000) { view.adapter.items.isEmpty() }

        assertEquals(1, view.adapter.items.size)
        assertEquals(View.GONE, view.emptyView.visibility)
    }
}
