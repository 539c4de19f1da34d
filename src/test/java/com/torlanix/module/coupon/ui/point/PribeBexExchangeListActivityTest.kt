package com.torlanix.module.coupon.ui.point

import android.view.View
import app.api.StandInHosts
import app.api.StandInTest
import backend.ShopBackend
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
import start.AppHost

/**
 * Job 39 (exchange points for coupons): the demo member's point-exchange catalogue shows their balance and the
 * shop's one point-exchange coupon the stand-in offers.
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
}
