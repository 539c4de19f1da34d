package com.torlanix.module.coupon.ui.list

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.api.StandInHosts
import start.SignedInTest
import app.widget2.CouponAction
import app.widget2.CouponItem
import app.widget2.CouponCountItem
import android.content.DialogInterface
import com.torlanix.module.coupon.ui.CouponCentreHost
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
import com.garravio.sdk.wallet.standInDataWith

/**
 * The coupon centre, collect a coupon: the bottom bar's Coupons tab opens the coupon centre on the coupons
 * to collect (coupon 404, under the count of coupons to claim), not offering the coupon 405 the member used on Dec 10
 * (the stand-in's HasNormalCoupon false) for use; the member taps "collect" on 404: the list's collect
 * step (TicketStatusFunction) shows the backend's message for the coupon it found in the list, the coupon's row turns
 * to "use", and the message's button leaves the list without a coupon to claim.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class CouponListFragmentTest : SignedInTest() {
    /** The demo data and an e-coupon 405 like 404, all given out, one to the member, who used it on Dec 10. */
    override fun open(): ShopBackend {
        val data = standInDataWith("members.json", "[{\"couponId\": 401, \"status\": \"Collected\"}]",
            "[{\"couponId\": 401, \"status\": \"Collected\"}, {\"couponId\": 405, \"status\": \"Used\", \"usedAt\": \"2026-12-10T09:30:00Z\"}]")
        val coupons = data.resolve("coupons.json").toFile()
        coupons.writeText(coupons.readText().replace("\"endAt\": \"2037-02-28T23:59:59Z\"}\n]", "\"endAt\": \"2037-02-28T23:59:59Z\"},\n" +
            "  {\"id\": 405, \"typeDef\": \"General\", \"name\": \"NT\$60 off\", \"type\": \"Online\", \"discountPrice\": 60, \"minAmount\": 0, \"total\": 1, " +
            "\"claimed\": 1, \"pointCost\": 0, \"startAt\": \"2026-12-01T00:00:00Z\", \"endAt\": \"2037-02-28T23:59:59Z\"}\n]"))
        require("\"id\": 405" in coupons.readText())
        return start.AppHost.openApp(data).also { start.AppHost.prepareDevice() }
    }

    @Test
    fun collectingACouponFromTheBarsTabShowsTheMessageAndTurnsItsRowToUse() {
        val page = CouponCentreHost.openFromTheBar()
        fun row() = page.listView.adapter.items.filterIsInstance<CouponItem>().firstOrNull { it.coupon.couponId == 404L }
        fun toClaim() = page.listView.adapter.items.filterIsInstance<CouponCountItem>().map { it.count }
        assertEquals(CouponAction.Collect, row()!!.action)
        assertEquals(listOf(1), toClaim())
        assertEquals(listOf(404L), page.listView.adapter.items.filterIsInstance<CouponItem>().map { it.coupon.couponId })

        val list = page.listView.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20_000)
        val position = (1 until list.adapter!!.itemCount).first { (page.listView.adapter.items[it - 1] as? CouponItem)?.coupon?.couponId == 404L }
        val holder = list.findViewHolderForAdapterPosition(position) as TicketViewHolder
        (0 until holder.ticketLayout.childCount).map { holder.ticketLayout.getChildAt(it) }.filterIsInstance<Button>().single().performClick()

        StandInHosts.idleWhile(10_000) { row()?.action != CouponAction.Use }
        assertEquals(CouponAction.Use, row()!!.action)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("collected NT\$100 off tea orders over NT\$800", shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        StandInHosts.idleWhile(10_000) { toClaim().isNotEmpty() }
        assertEquals(emptyList<Int>(), toClaim())
    }

    /** A "collect" on a coupon the member has meanwhile collected on another phone shows the backend's refusal; its OK reloads the list. */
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
        val refusal = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("already collected", refusal.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // its OK reloads the list, where the member's 404 is now to use
        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        fun row() = items().filterIsInstance<CouponItem>().first { it.coupon.couponId == 404L }
        StandInHosts.idleWhile(10_000) { row().action != CouponAction.Use }
        assertEquals(CouponAction.Use, row().action)
    }
}
