package com.torlanix.module.coupon.ui

import android.widget.Button
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import app.api.StandInHosts
import app.api.StandInTest
import backend.ShopBackend
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.module.coupon.ui.my.MyCouponFragment
import coupon.model.MyCouponListTicket
import coupon.util.ResId
import coupon.route.CouponMainTab
import coupon.route.CouponRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast
import coupon.util.CouponStrings
import app.widget2.CouponAction
import app.widget2.CouponItem
import resources.ViewIds
import start.AppHost

/**
 * Jobs 30 and 31 (the coupon centre, my coupons, a code keyed in): with the new coupon centre's switch
 * off, as it starts, the coupon router's "my coupons" route opens the coupon centre (CouponMainActivity)
 * on its my-coupons tab, which lists the demo member's coupon 401 as a ticket.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class CouponMainActivityTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openSignedIn() }

    @After
    fun stop() = backend.stop()

    @Test
    fun myCouponsTabListsTheMembersCoupon() {
        val app = RuntimeEnvironment.getApplication()
        CouponRouter(app).routeForTab(CouponMainTab.CollectedCouponList, CouponType.All).navigate(app, null)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CouponMainActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(CouponMainActivity::class.java, intent).setup().get()
        StandInHosts.idleWhile(5_000) { activity.supportFragmentManager.fragments.none { it is CouponMainFragment } }
        val main = activity.supportFragmentManager.fragments.filterIsInstance<CouponMainFragment>().single()
        val pager = main.requireView().findViewById<ViewPager>(ViewIds.pager)
        assertEquals(CouponMainTab.CollectedCouponList.page, pager.currentItem)

        StandInHosts.idleWhile(20_000) {
            main.childFragmentManager.fragments.filterIsInstance<MyCouponFragment>().firstOrNull()
                ?.ecouponView?.adapter?.tickets.orEmpty().none { it is MyCouponListTicket }
        }
        val page = main.childFragmentManager.fragments.filterIsInstance<MyCouponFragment>().single()
        assertNotNull(page.ecouponView.adapter)
        val titles = page.ecouponView.adapter.tickets.filterIsInstance<MyCouponListTicket>().map { it.ticketInfo.info.title }
        assertEquals(listOf("NT\$50 off orders over NT\$300"), titles)
    }

    /**
     * Job 31: a coupon's code (404's TEA100) keyed into the code box of the coupon centre the bottom bar opens collects
     * it; the list, told of the change (CouponService.updateDataFlow), reloads with 404 to use.
     */
    @Test
    fun aKeyedInCodeCollectsTheCouponAndTheListReloadsWithIt() {
        val page = CouponCentreHost.openFromTheBar()
        fun row() = page.listView.adapter.items.filterIsInstance<CouponItem>().single { it.coupon.couponId == 404L }
        assertEquals(CouponAction.Collect, row().action)
        val list = page.listView.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5_000)

        list.findViewById<EditText>(ResId.ecoupon_keyin_input).setText("TEA100")
        list.findViewById<Button>(ResId.ecoupon_keyin_get_button).performClick()
        StandInHosts.idleWhile(10_000) { row().action != CouponAction.Use }
        assertEquals(CouponAction.Use, row().action)
        assertEquals(page.getString(CouponStrings.coupon_detail_collect_success), ShadowToast.getTextOfLatestToast())
    }
}
