package com.torlanix.module.coupon.ui.product

import app.api.StandInHosts
import app.api.StandInTest
import app.intent.RouteFactory
import app.salepage.SalePage2
import android.view.View
import backend.ShopBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper
import start.AppHost
import vallelor.Coupon2
import viewholder.CategoryView

/**
 * The products a coupon applies to: the coupon product route (RouteFactory.couponProductRoute,
 * as the coupon list and a coupon's products link open it) starts CouponProductActivity, whose
 * CouponProductFragment loads coupon 402 (none left to collect) and then its categories and products
 * from the stand-in: the list shows the category row with the product count and the coupon's products.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class CouponProductActivityTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openSignedIn() }

    @After
    fun stop() = backend.stop()

    /** Coupon [couponId]'s products page, opened by its route. */
    private fun open(couponId: Long): CouponProductFragment {
        val app = RuntimeEnvironment.getApplication()
        RouteFactory.couponProductRoute(couponId, "arg_from_other", 0L).navigate(app, null)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CouponProductActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(CouponProductActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.fragments.filterIsInstance<CouponProductFragment>().single()
    }

    @Test
    fun thePageListsTheCouponsProducts() {
        val page = open(402L)
        fun products() = page.adapter.items.filter { it.itemType == 2 }.map { (it.itemData as SalePage2).title }
        StandInHosts.idleWhile(20_000) { products().isEmpty() }
        assertEquals(listOf("Oolong Tea 500ml", "Green Tea 500ml", "Cold Brew Coffee", "Sea Salt Crackers"), products())

        // the category row as the list draws it
        val list = page.view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(coupon.util.ResId.recycler_view)
        val category = page.adapter.createViewHolder(list, page.adapter.getItemViewType(1)) as CategoryView
        page.adapter.bindViewHolder(category, 1)
        assertEquals("4 products", category.countViewLazy.value.text.toString())
    }

    /** A coupon the member can still collect (404) shows itself, its ticket drawn, in the list in place of its products. */
    @Test
    fun aCouponToCollectShowsItselfInPlaceOfItsProducts() {
        val page = open(404L)
        StandInHosts.idleWhile(20_000) { page.adapter.items.none { it.itemType == 3 } }
        assertEquals(listOf(404L), page.adapter.items.filter { it.itemType == 3 }.map { (it.itemData as vallelor.Coupon2).couponId })
        assertEquals(0, page.adapter.items.count { it.itemType == 2 })
        // its ticket, loaded, shows in the list as the page draws it (hidden only while the coupon loads)
        val list = page.view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(coupon.util.ResId.recycler_view)
        ShadowLooper.idleMainLooper()
        assertNotEquals(Coupon2.CouponStatus.PRE_LOAD, (page.adapter.items[0].itemData as Coupon2).status)
        assertEquals(View.VISIBLE, (list.findViewHolderForAdapterPosition(0) as viewholder.CouponView).ticketViewLazy.value.visibility)
    }

    /** A coupon id the shop does not have (the detail's API0009) shows the page's empty view and no products. */
    @Test
    fun anUnknownCouponShowsTheEmptyView() {
        val page = open(999L)
        val empty = page.view!!.findViewById<android.widget.ImageView>(coupon.util.ResId.empty_view)
        StandInHosts.idleWhile(20_000) { empty.visibility != android.view.View.VISIBLE }
        assertEquals(android.view.View.VISIBLE, empty.visibility)
        assertEquals(0, page.adapter.items.count { it.itemType == 2 })
    }
}
