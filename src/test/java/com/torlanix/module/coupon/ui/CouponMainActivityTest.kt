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
import android.view.View
import com.garravio.sdk.wallet.standInDataWith
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.detail.DetailFragment
import coupon.viewholder.CouponTicketViewHolder
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.settings.CouponCenterPrefs
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import vallelor.Coupon2

/**
 * The coupon centre, my coupons, a code keyed in: with the new coupon centre's switch
 * off, as it starts, the coupon router's "my coupons" route opens the coupon centre (CouponMainActivity)
 * on its my-coupons tab, which lists the demo member's coupon 401 as a ticket; the ticket, and its "use now", opens
 * its detail.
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

    /**
     * 401 a gift coupon here (a ticket of my coupons opens a detail for gift coupons, invalid ones and direct ones:
     * CouponListPresenter's detail target): its ticket, and the ticket's "use now", open the coupon detail of 401 as
     * the member's gift coupon.
     */
    @Test
    fun myCouponsTabListsTheMembersCouponWhoseTicketOpensItsDetail() {
        backend.stop()
        backend = StandInHosts.startBackend(standInDataWith("coupons.json", "\"name\": \"NT\$50 off orders over NT\$300\", \"type\": \"Online\"",
            "\"name\": \"A free Oolong Tea\", \"type\": \"Gift\""))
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
        assertEquals(listOf("A free Oolong Tea"), titles)

        shadowOf(app).checkActivities(true)
        val list = page.ecouponView.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5_000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5_000)
        val ticket = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<CouponTicketViewHolder>().single().ticketView
        ticket.performClick()
        assertEquals(401L, CouponCentreHost.next<CouponDetailActivity>(activity).intent.extras!!.getLong("couponId"))
        val useNow = (0 until ticket.childCount).map { ticket.getChildAt(it) }.filterIsInstance<Button>().single()
        assertEquals(app.getString(CouponStrings.coupon_ticket_use_immediately), useNow.text.toString())
        useNow.performClick()
        val detail = CouponCentreHost.next<CouponDetailActivity>(activity)
        assertEquals("arg_from_my_gift_coupon", detail.intent.extras!!.getString("from"))
        val view = detail.supportFragmentManager.fragments.filterIsInstance<DetailFragment>().single().detailView
        StandInHosts.idleWhile(20_000) { view.coupon == null }
        assertEquals("A free Oolong Tea", view.coupon!!.name)
        assertEquals(Coupon2.CouponStatus.COLLECTED, view.coupon!!.status)
    }

    /**
     * With the new coupon centre's switch on (the debug menu's): the coupon router's route to the member's
     * shipping coupons, of which the demo member holds none, opens CouponMainActivityV2, whose my-coupons page draws
     * its empty view, art and title.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Test
    fun theNewCouponCentreDrawsTheEmptyMyCouponsPage() {
        CouponCenterPrefs(RuntimeEnvironment.getApplication()).isNewCouponCenterEnable = true
        val centre = AppHost.openLink<CouponMainActivityV2> { CouponRouter(it).routeForTab(CouponMainTab.CollectedCouponList, CouponType.Shipping).navigate(it, null) }
        val root = (centre.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun shown() = root.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(true)
            .flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        StandInHosts.idleWhile(20_000) { centre.getString(CouponStrings.my_coupon_empty_title) !in shown() }
        assertEquals(listOf("CouponListEmptyView", centre.getString(CouponStrings.my_coupon_empty_title)),
            shown().dropWhile { it != "CouponListEmptyView" }.take(2))
    }

    /**
     * A coupon's code (404's TEA100) keyed into the code box of the coupon centre the bottom bar opens collects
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
