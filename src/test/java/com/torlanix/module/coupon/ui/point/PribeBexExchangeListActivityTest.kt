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

/**
 * Job 39 (exchange points for coupons): the demo member's point-exchange catalogue shows their balance and the
 * shop's one point-exchange coupon the stand-in offers; exchanging one the member holds is refused.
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

    @Test
    fun showsTheBalanceAndTheCouponsOfferedForPoints() {
        val activity = Robolectric.buildActivity(PribeBexExchangeListActivity::class.java).setup().get()
        StandInHosts.idleWhile(20_000) { activity.E2EPribeBexList.isEmpty() && activity.emptyView.visibility != View.VISIBLE }

        assertEquals(listOf("NT\$100 store voucher"), activity.E2EPribeBexList.map { (it as CouponItemViewModel).coupon.name })
        assertEquals("1,200", activity.totalPoint.text.toString())
    }

    /** A coupon the member already holds (403), exchanged again from its ticket: the prompt's OK shows the stand-in's refusal. */
    @Test
    fun exchangingAHeldCouponAgainShowsTheRefusal() {
        backend.stop()
        backend = StandInHosts.startBackend(standInDataWith("members.json", "[{\"couponId\": 401, \"status\": \"Collected\"}]",
            "[{\"couponId\": 401, \"status\": \"Collected\"}, {\"couponId\": 403, \"status\": \"Collected\"}]"))
        val activity = Robolectric.buildActivity(PribeBexExchangeListActivity::class.java).setup().get()
        StandInHosts.idleWhile(20_000) { activity.E2EPribeBexList.isEmpty() }
        val list = activity.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2_000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2_000)
        val ticket = (list.findViewHolderForAdapterPosition(0) as CouponTicketHolder).ticketView
        (0 until ticket.childCount).map { ticket.getChildAt(it) }.filterIsInstance<Button>().single().performClick()

        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StandInHosts.idleWhile(20_000) { ShadowDialog.getLatestDialog() === prompt }
        val refusal = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("already exchanged", refusal.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
