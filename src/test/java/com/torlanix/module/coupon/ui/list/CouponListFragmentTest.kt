package com.torlanix.module.coupon.ui.list

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.api.StandInHosts
import start.SignedInTest
import app.widget2.CouponAction
import app.widget2.CouponItem
import backend.ShopBackend
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.ui.CouponMainActivity
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import coupon.holder.TicketViewHolder
import coupon.route.CouponMainTab
import coupon.route.CouponRouter
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/**
 * Job 30 (the coupon centre: collect a coupon): on the e-coupon list tab the member taps "collect" on
 * coupon 404; the list's collect step (TicketStatusFunction) shows the backend's message for the
 * coupon it found in the list, and the coupon's row turns to "use".
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class CouponListFragmentTest : SignedInTest() {
    override fun open(): ShopBackend = start.AppHost.openApp().also { start.AppHost.prepareDevice() }

    @Test
    fun collectingACouponShowsTheMessageAndTurnsItsRowToUse() {
        val app = RuntimeEnvironment.getApplication()
        CouponRouter(app).routeForTab(CouponMainTab.CouponList, CouponType.Discount).navigate(app, null)
        val activity = Robolectric.buildActivity(CouponMainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        fun page() = activity.supportFragmentManager.fragments.filterIsInstance<CouponMainFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<CouponListFragment>()?.firstOrNull()
        fun row() = page()?.let { runCatching { it.listView.adapter }.getOrNull() }?.items.orEmpty()
            .filterIsInstance<CouponItem>().firstOrNull { it.coupon.couponId == 404L }
        StandInHosts.idleWhile(20_000) { row() == null }
        assertEquals(CouponAction.Collect, row()!!.action)

        val list = page()!!.listView.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20_000)
        val position = list.adapter!!.let { a -> (0 until a.itemCount).first { it > 0 && (page()!!.listView.adapter.items[it - 1] as? CouponItem)?.coupon?.couponId == 404L } }
        val holder = list.findViewHolderForAdapterPosition(position) as TicketViewHolder
        val button = (0 until holder.ticketLayout.childCount).map { holder.ticketLayout.getChildAt(it) }.filterIsInstance<Button>().single()
        button.performClick()

        StandInHosts.idleWhile(10_000) { row()?.action != CouponAction.Use }
        assertEquals(CouponAction.Use, row()!!.action)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("collected NT\$100 off tea orders over NT\$800", shadowOf(dialog).message.toString())
    }

    /** Job 30: "collect" on a coupon the member has meanwhile collected on another phone shows the backend's refusal. */
    @Test
    fun collectingACouponAlreadyCollectedShowsTheBackendsRefusal() {
        val app = RuntimeEnvironment.getApplication()
        CouponRouter(app).routeForTab(CouponMainTab.CouponList, CouponType.Discount).navigate(app, null)
        val activity = Robolectric.buildActivity(CouponMainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        fun page() = activity.supportFragmentManager.fragments.filterIsInstance<CouponMainFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<CouponListFragment>()?.firstOrNull()
        fun items() = page()?.let { runCatching { it.listView.adapter }.getOrNull() }?.items.orEmpty()
        StandInHosts.idleWhile(20_000) { items().none { (it as? CouponItem)?.coupon?.couponId == 404L } }
        val other = Request.Builder().url("https://${backend.hostAndPort()}/ecoupon/ecoupons/404/collect").post(ByteArray(0).toRequestBody()).build()
        StandInHosts.memberRetrofit(backend).callFactory().newCall(other).execute().close()

        val list = page()!!.listView.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20_000)
        val position = (1 until list.adapter!!.itemCount).first { (items()[it - 1] as? CouponItem)?.coupon?.couponId == 404L }
        val holder = list.findViewHolderForAdapterPosition(position) as TicketViewHolder
        val shown = ShadowDialog.getLatestDialog() // the count of coupons to claim
        (0 until holder.ticketLayout.childCount).map { holder.ticketLayout.getChildAt(it) }.filterIsInstance<Button>().single().performClick()

        StandInHosts.idleWhile(10_000) { ShadowDialog.getLatestDialog() === shown }
        assertEquals("already collected", (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
