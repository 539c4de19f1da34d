package com.torlanix.module.coupon.ui.point

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.api.StandInHosts
import app.api.StandInTest
import app.coupon.ui3.CouponTicketHolder
import backend.ShopBackend
import com.garravio.sdk.wallet.standInDataWith
import coupon2.CouponItemViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import start.AppHost
import app.routing.RouteDestinationIds
import com.torlanix.module.coupon.ui.CouponCentreHost
import com.torlanix.nineyirouter.NyRouter
import coupon.util.ResId
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Exchange points for coupons: the coupon centre's point-exchange entry (from the bottom bar), labelled with
 * the catalogue's title, opens the point-exchange catalogue by its route, with the demo member's balance and the shop's
 * one point-exchange coupon; exchanging it takes its points off the balance shown once the result's "continue" reloads
 * the list. Exchanging one the member holds is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class PribeBexExchangeListActivityTest : StandInTest() {
    private lateinit var backend: ShopBackend

    // the app's own start (NyApp, its holders and modules, the coupon module among them), as ProductPageActivityTest
    @Before
    fun startApp() { backend = AppHost.openSignedIn() }

    @After
    fun stop() = backend.stop()

    /** The exchange button of the catalogue's first ticket, tapped, and its prompt's OK. */
    private fun exchangeFirst(activity: PribeBexExchangeListActivity): AlertDialog {
        val list = activity.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2_000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2_000)
        val ticket = (list.findViewHolderForAdapterPosition(0) as CouponTicketHolder).ticketView
        (0 until ticket.childCount).map { ticket.getChildAt(it) }.filterIsInstance<Button>().single().performClick()
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StandInHosts.idleWhile(20_000) { ShadowDialog.getLatestDialog() === prompt }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun theCentresEntryOpensTheCatalogueAndAnExchangeTakesThePointsOff() {
        val centre = CouponCentreHost.openFromTheBar()
        val entry = centre.pointListView.findViewById<TextView>(ResId.coupon_exchange_entry_goto_redeem)
        assertEquals("Exchange points for coupons", entry.text.toString())
        entry.performClick()
        val activity = CouponCentreHost.next<PribeBexExchangeListActivity>(centre.requireActivity())
        StandInHosts.idleWhile(20_000) { activity.E2EPribeBexList.isEmpty() && activity.emptyView.visibility != View.VISIBLE }
        assertEquals(listOf("NT\$100 store voucher"), activity.E2EPribeBexList.map { (it as CouponItemViewModel).coupon.name })
        assertEquals("1,200", activity.totalPoint.text.toString())

        exchangeFirst(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StandInHosts.idleWhile(20_000) { activity.totalPoint.text.toString() == "1,200" }
        assertEquals("700", activity.totalPoint.text.toString())
        assertEquals(1, activity.E2EPribeBexList.size)
    }

    /** A coupon the member already holds (403), exchanged again from its ticket: the prompt's OK shows the stand-in's refusal. */
    @Test
    fun exchangingAHeldCouponAgainShowsTheRefusal() {
        backend.stop()
        backend = StandInHosts.startBackend(standInDataWith("members.json", "[{\"couponId\": 401, \"status\": \"Collected\"}]",
            "[{\"couponId\": 401, \"status\": \"Collected\"}, {\"couponId\": 403, \"status\": \"Collected\"}]"))
        val app = RuntimeEnvironment.getApplication()
        NyRouter.findRouteByResId(RouteDestinationIds.routingPribeBexExchangeListActivity).navigate(app, null)
        val activity = Robolectric.buildActivity(PribeBexExchangeListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        StandInHosts.idleWhile(20_000) { activity.E2EPribeBexList.isEmpty() }

        val refusal = exchangeFirst(activity)
        assertEquals("already exchanged", refusal.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
