package com.torlanix.module.coupon.ui.o2ocoupon

import app.api.StandInTest
import app.intent.RouteFactory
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
import start.AppHost

/**
 * Store coupon detail: a store coupon's route (RouteFactory.shopCouponDetailRoute, as the
 * store coupon rows, coupon links and pushes open it) starts ShopCouponDetailActivity through the
 * coupon module's route table, which shows the coupon's detail page (ShopCouponDetailFragment) for
 * that coupon. The O2O server itself answers only in debug builds (app.stub.EmptyApi2Service).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShopCouponDetailActivityTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openApp() }

    @After
    fun stop() = backend.stop()

    @Test
    fun storeCouponRouteOpensItsDetail() {
        val app = RuntimeEnvironment.getApplication()
        RouteFactory.shopCouponDetailRoute(7L, false).navigate(app, null)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ShopCouponDetailActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(ShopCouponDetailActivity::class.java, intent).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentById(ViewIds.content_frame)
        assertTrue("content: $page", page is ShopCouponDetailFragment)
        assertEquals(7L, page!!.requireArguments().getLong("com.torlanix.coupon.couponId"))
        assertEquals(false, page.requireArguments().getBoolean("com.torlanix.coupon.istakedirect"))
    }
}
